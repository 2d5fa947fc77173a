/*
 * Checks how the alert screens behave when the server refuses an action, and how an alert opened
 * from a notification ends. The first test opens the SOS screen, the blocked-app screen and the
 * new-app screen with intents the server will refuse or cannot act on. It checks that each screen
 * stays open and that the account's feeds and apps are unchanged. The second test declines a
 * requested task and expects the alert to finish and to start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Both tests start from PlacesHost.signedIn and read the account's JSON
 * directly.
 */
package places

import android.content.Intent
import android.view.View
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.state.ResourceStatus
import com.google.gson.JsonParser
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** What the alert screens do when the server refuses an action, and after one opened from a notification. */
@RunWith(RobolectricTestRunner::class)
class AlertRulesTest {

    @Test
    fun anActionTheServerRefusesLeavesTheAlertOpenAndChangesNothing() {
        val backend = PlacesHost.signedIn()
        val account = PlacesHost.account(backend)
        val chess = account.getAsJsonArray("installed_apps").map { it.asJsonObject }.first { it["package_name"].asString == "org.example.chess" }
        // The chess app is marked as blocked first, so that the refused allow further down can be
        // seen to leave it at 1.
        chess.addProperty("is_blacklisted", 1)

        // an SOS from a device that is not the parent's
        val sos = Robolectric.buildActivity(SosAlertActivity::class.java, Intent().putExtra("device_id", 999).putExtra("alert_id", 9001)).setup().get()
        // Device 999 does not belong to the account, so the reply ends in ERROR. The screen stays
        // open and no sos_replies list is created.
        sos.findViewById<View>(R.id.clAlert).performClick()
        AppHost.waitUntil { sos.viewModel.sosStatus.value?.status == ResourceStatus.ERROR }
        assertFalse(sos.isFinishing)
        assertFalse(account.has("sos_replies"))

        // allowing a blocked app on the free plan, which has no app blocker
        val blocked = Robolectric.buildActivity(ZalveTroAlertActivity::class.java, Intent().putExtra("childId", "11")
            .putExtra("appName", "Chess").putExtra("appPackage", "org.example.chess").putExtra("alert_id", 9001)).setup().get()
        blocked.findViewById<View>(R.id.iconView).performClick()
        // This refusal shows only as a toast, and the check after it confirms that the first feed
        // is still pending.
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == blocked.getString(R.string.error_notification_approval_failed) }
        assertFalse(blocked.isFinishing)
        assertEquals(1, chess["is_blacklisted"].asInt)
        assertEquals("pending", account.getAsJsonArray("feeds")[0].asJsonObject["status"].asString)

        // a new app pushed without its sender: approving it asks to check the device, and sends nothing
        val unknown = Robolectric.buildActivity(NewAppInstalledAlertActivity::class.java, Intent().putExtra("app_name", "Game")
            .putExtra("INTSALL_ALERT_Name", "org.example.game").putExtra("alert_id", "9001")).setup().get()
        // tap finds the Approve label by its text and touches its centre, so the result depends on
        // whichever view lies under that point.
        PlacesHost.tap(unknown, "Approve")
        assertEquals(unknown.getString(R.string.please_check_device_name_or_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(unknown.isFinishing)
        assertEquals("pending", account.getAsJsonArray("feeds")[0].asJsonObject["status"].asString)
    }

    @Test
    fun aTaskAnsweredFromANotificationReturnsToTheMainScreen() {
        val backend = PlacesHost.signedIn()
        val feeds = PlacesHost.account(backend).getAsJsonArray("feeds")
        // The new feed goes after the seeded one, which is why the decline is read back from
        // feeds[1] below.
        feeds.add(JsonParser.parseString("""{"id": 9200, "child_id": 11, "type": "approve_task", "status": "pending"}"""))
        val tasks = PlacesHost.database.tasksDao()
        // The task is stored as requested and not completed, so the decline can be seen to reset
        // is_requested to 0.
        tasks.insertAll(listOf(TasksModel(id = 77, child_id = 11, name = "Homework", is_requested = 1, is_completed = 0)))
        val task = Robolectric.buildActivity(TasksAlertActivity::class.java, Intent().putExtra("device_id", 11).putExtra("alert_id", 9200)
            .putExtra("task_id", "77").putExtra("from_notification", true)).setup().get()
        PlacesHost.tap(task, "Decline")
        AppHost.waitUntil { task.isFinishing }
        // Declining writes the status "Uncompleted" to the feed that alert_id 9200 names.
        assertEquals("Uncompleted", feeds[1].asJsonObject["status"].asString)
        // declined: the task goes back to not requested, and is not completed
        assertEquals(listOf(0, 0), tasks.getChildTaskModel(11, 77).let { listOf(it.is_requested, it.is_completed) })
        val next = shadowOf(task).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The flags are masked with and, so the check holds whatever other flags the intent also
        // carries.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
