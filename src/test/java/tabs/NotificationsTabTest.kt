/*
 * A Robolectric test of the notifications tab. It reports one SOS for child 11 and one for child
 * 12, then checks three things: only child 11's alert is listed, tapping it starts
 * SosAlertActivity with the alert and device ids, and a refresh lists an event reported after the
 * feed first loaded.
 */
package tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.NotificationsFragment
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTabTest {

    /** The synced feed shows the selected child's alerts, a tap opens the alert's screen, a pull refreshes the feed. */
    @Test
    fun notificationsTabShowsTheChildsAlertsOpensOneAndRefreshes() {
        val account = TabsApp.signIn()
        TabsApp.report(account, 9101, 11, "sos", mapOf("device_name" to "Pixel 7", "latitude" to "51.5", "longitude" to "-0.12", "title" to "SOS"))
        TabsApp.report(account, 9102, 12, "sos", mapOf("device_name" to "Galaxy A54", "title" to "SOS"))
        val main = TabsApp.main()
        val tab = TabsApp.tab<NotificationsFragment>(main, R.id.thirdTab)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemList)
        // The count is 1, not 2, because child 12's alert is filtered out.
        AppHost.waitUntil { list.adapter!!.itemCount == 1 }

        TabsApp.tapCard(list, 0)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SosAlertActivity::class.java.name, opened.component!!.className)
        assertEquals(9101, opened.getIntExtra("alert_id", 0))
        assertEquals(11, opened.getIntExtra("device_id", 0))

        TabsApp.report(account, 9103, 11, "low_battery", mapOf("device_name" to "Pixel 7", "subtype" to "discharging", "percent" to "9"))
        (tab as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.waitUntil { list.adapter!!.itemCount == 2 }
    }
}
