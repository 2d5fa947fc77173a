/*
 * Robolectric tests of the family feed in NotificationsFragment. Each test adds events to the
 * account with TabsApp.report, starts MainActivity, opens the third footer tab and waits for the
 * FamilyFeedAdapter list to reach a count. The first test taps each card by feed id and checks the
 * activity and extras of the intent it starts. The second checks which events the alerts view
 * lists, how an executed event is drawn, and what the footer panel switches the list to.
 */
package tabs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.AcknowledgeBatteryLowActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.NotificationsFragment
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FamilyFeedAdapter

/** The feed's rules: what each alert hands to its screen, and which events each tab lists. */
@RunWith(RobolectricTestRunner::class)
class NotificationsRulesTest {

    /**
     * Goes through TabsApp.tab, so every call taps the third footer tab again and waits for the
     * fragment to be resumed.
     */
    private fun feedList(main: MainActivity): RecyclerView =
        TabsApp.tab<NotificationsFragment>(main, R.id.thirdTab).requireView().findViewById(R.id.itemList)

    /**
     * Finds the fragment without tapping, for views outside the list such as the footer panel.
     */
    private fun tabView(main: MainActivity) = main.supportFragmentManager.fragments.first { it is NotificationsFragment }.requireView()

    /**
     * An item's index in this list is used as its adapter position by open and by the tests.
     */
    private fun RecyclerView.items() = (adapter as FamilyFeedAdapter).currentList.map { it as FamilyFeedsModel }

    /**
     * Finds the card by feed id, since the tests never assert the list's order. Returns the next
     * started activity, or null when the tap started none.
     */
    private fun open(main: MainActivity, list: RecyclerView, id: Int): Intent? {
        TabsApp.tapCard(list, list.items().indexOfFirst { it.id == id })
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun eachAlertOpensTheScreenOfItsTypeWithTheFeedsPayload() {
        val account = TabsApp.signIn()
        // Seven events for child 11, one per alert kind. The ids 9201 to 9207 let each card be
        // found by id, and each data map becomes the event's JSON data string.
        TabsApp.report(account, 9201, 11, "task_approve_request", mapOf("task_id" to 77, "task_name" to "Homework", "title" to "Task done", "device_name" to "Pixel 7"))
        TabsApp.report(account, 9202, 11, "new_app_approve", mapOf("app_name" to "Chess", "package_name" to "org.example.chess", "title" to "New app"))
        TabsApp.report(account, 9203, 11, "previous_app_approve", mapOf("app_name" to "YouTube", "package_name" to "com.google.android.youtube"))
        TabsApp.report(account, 9204, 11, "low_battery", mapOf("subtype" to "discharging", "percent" to "9", "device_name" to "Pixel 7"))
        TabsApp.report(account, 9205, 11, "charging_started", mapOf("subtype" to "charging", "percent" to "10"))
        TabsApp.report(account, 9206, 11, "battery_low", mapOf("subtype" to "acknowledged", "percent" to "8"))
        TabsApp.report(account, 9207, 11, "battery_low", mapOf("subtype" to "full", "percent" to "100"))
        val main = TabsApp.main()
        val list = feedList(main)
        // Waiting for all seven means open never searches a list that is still partly loaded.
        AppHost.waitUntil { list.adapter!!.itemCount == 7 }

        val task = open(main, list, 9201)!!
        assertEquals(TasksAlertActivity::class.java.name, task.component!!.className)
        // task_id is reported as the number 77 but arrives as the string "77". alert_id and
        // device_id come as int extras here.
        assertEquals("77", task.getStringExtra("task_id"))
        assertEquals(9201, task.getIntExtra("alert_id", 0))
        assertEquals(11, task.getIntExtra("device_id", 0))

        val newApp = open(main, list, 9202)!!
        assertEquals(NewAppInstalledAlertActivity::class.java.name, newApp.component!!.className)
        // The new-app screen takes the package name under the key INTSALL_ALERT_Name. Its alert id
        // and sender id are strings, unlike the task screen's ints.
        assertEquals("org.example.chess", newApp.getStringExtra("INTSALL_ALERT_Name"))
        assertEquals("9202", newApp.getStringExtra("alert_id"))
        assertEquals("11", newApp.getStringExtra("SENDER_ID"))

        // previous_app_approve opens ZalveTroAlertActivity with the package and the child id, both
        // as strings.
        val blocked = open(main, list, 9203)!!
        assertEquals(ZalveTroAlertActivity::class.java.name, blocked.component!!.className)
        assertEquals("com.google.android.youtube", blocked.getStringExtra("appPackage"))
        assertEquals("11", blocked.getStringExtra("childId"))

        // The battery screen follows the subtype, not the type. 9206 and 9207 share the type
        // battery_low, yet acknowledged opens AcknowledgeBatteryLowActivity and full opens
        // nothing.
        val low = open(main, list, 9204)!!
        assertEquals(BatteryLowActivity::class.java.name, low.component!!.className)
        assertEquals("9", low.getStringExtra("percent"))
        assertEquals(BatteryChargingActivity::class.java.name, open(main, list, 9205)!!.component!!.className)
        assertEquals(AcknowledgeBatteryLowActivity::class.java.name, open(main, list, 9206)!!.component!!.className)
        // a battery event of another kind has no screen
        assertNull(open(main, list, 9207))
    }

    @Test
    fun alertsListTheSelectedChildsActionableEventsAndAnAnsweredOneShowsWhoAnswered() {
        val account = TabsApp.signIn()
        // Only 9301 and 9302 should appear in the alerts view. 9303 is not actionable and 9304
        // belongs to child 12, not the selected child. 9302 is still listed although it is
        // executed.
        TabsApp.report(account, 9301, 11, "sos", mapOf("title" to "SOS"))
        TabsApp.report(account, 9302, 11, "task_approve_request", mapOf("task_id" to 5, "task_name" to "Dishes"), executed = 1)
        TabsApp.report(account, 9303, 11, "device_added", mapOf("device_name" to "Pixel 7", "title" to "Added"), actionable = 0)
        TabsApp.report(account, 9304, 12, "sos", mapOf("title" to "SOS"))
        val main = TabsApp.main()
        val list = feedList(main)
        AppHost.waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(setOf(9301, 9302), list.items().map { it.id }.toSet())

        // measure(0, 0) passes unspecified specs, and the fixed layout makes the RecyclerView bind
        // view holders, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val answered = list.findViewHolderForAdapterPosition(list.items().indexOfFirst { it.id == 9302 })!!.itemView
        // An executed event hides its action card and shows the status row. The row names the
        // signed-in parent as You.
        assertEquals(View.GONE, answered.findViewById<View>(R.id.card).visibility)
        assertEquals(View.VISIBLE, answered.findViewById<View>(R.id.statusLayout).visibility)
        assertEquals("Done by You", answered.findViewById<TextView>(R.id.statusText).text.toString())

        // The footer panel switches the list to the non-actionable events. Only 9303 remains, so
        // the child filter still keeps 9304 out.
        tabView(main).findViewById<View>(R.id.footerPanel).performClick()
        AppHost.waitUntil { list.items().map { it.id } == listOf(9303) }
    }
}
