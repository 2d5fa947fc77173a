package tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.NotificationsFragment
import com.google.gson.JsonObject
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotificationsTabTest {

    /** A child's device reports an event: it joins the account's family feed on the stand-in. */
    private fun report(account: JsonObject, id: Int, child: Int, type: String, data: Map<String, Any>, actionable: Int = 1) {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
        account.getAsJsonArray("feeds").add(JsonObject().apply {
            addProperty("id", id); addProperty("child_id", child); addProperty("type", type)
            addProperty("is_actionable", actionable); addProperty("is_executed", 0); addProperty("status", "pending")
            addProperty("data", com.google.gson.Gson().toJson(data + ("requested_time" to now)))
            addProperty("created_at", now); addProperty("requested_time", now)
        })
    }

    private fun RecyclerView.tapCard(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.card).performClick()
    }

    /** J10: the synced feed shows the selected child's alerts, a tap opens the alert's screen, a pull refreshes the feed. */
    @Test
    fun notificationsTabShowsTheChildsAlertsOpensOneAndRefreshes() {
        val account = TabsApp.signIn()
        report(account, 9101, 11, "sos", mapOf("device_name" to "Pixel 7", "latitude" to "51.5", "longitude" to "-0.12", "title" to "SOS"))
        report(account, 9102, 12, "sos", mapOf("device_name" to "Galaxy A54", "title" to "SOS"))
        val main = TabsApp.main()
        val tab = TabsApp.tab<NotificationsFragment>(main, R.id.thirdTab)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemList)
        AppHost.waitUntil { list.adapter!!.itemCount == 1 }

        list.tapCard(0)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SosAlertActivity::class.java.name, opened.component!!.className)
        assertEquals(9101, opened.getIntExtra("alert_id", 0))
        assertEquals(11, opened.getIntExtra("device_id", 0))

        report(account, 9103, 11, "low_battery", mapOf("device_name" to "Pixel 7", "subtype" to "discharging", "percent" to "9"))
        (tab as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.waitUntil { list.adapter!!.itemCount == 2 }
    }
}
