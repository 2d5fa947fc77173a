/*
 * Starts the main activity for the signed-in parent, after adding one fresh pending battery feed
 * to the backend account. It waits until the sync has stored app icons and the push token, then
 * compares the row counts of every synced table. Finally it checks the picked child, the alert
 * badge and tab switching through the activity's binding.
 */
package shell

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dalnono.parental.control.parent.MyApplicationClass
import app.ui.binding.ScrollSettingsBinding
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The main shell syncs the server's data into the app's database, picks a child, shows its alerts and switches tabs. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Test
    fun syncsServerDataPicksTheFirstChildCountsItsAlertsAndSwitchesTabs() {
        val host = ShellHost.signedInParent()
        // Alex's device reports a low battery just now: a pending alert
        host.account.getAsJsonArray("feeds").add(JsonObject().apply {
            addProperty("id", 9002); addProperty("child_id", 11); addProperty("name", "Alex"); addProperty("type", "battery_low")
            // The data field is itself a JSON string nested inside the feed object.
            addProperty("data", "{\"percent\":\"12\",\"device_name\":\"Pixel 7\"}")
            addProperty("status", "pending"); addProperty("is_actionable", 1); addProperty("is_executed", 0)
            // Dated now, in the server's yyyy-MM-dd HH:mm:ss form, so the alert counts as recent.
            addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        })
        val main = host.startMain().get()

        // The test treats three installed_apps rows with icons, plus a push token on the account,
        // as the end of the sync.
        host.settle { host.count("installed_apps", "icon_url IS NOT NULL") == 3 && host.account.has("push_token") }
        for ((table, rows) in listOf(
            "device_info" to 2, "billing_plans" to 20, "app_config" to 6, "controls_reborn" to host.account.getAsJsonArray("controls").size(), "schedule_screen_reborn" to 1,
            "web_blocker_reborn" to 1, "geo_fence_places" to 1, "device_app_icons" to 3, "family_feeds" to 2,
            "daily_app_limit" to 1, "tasks" to 1, "app_usage" to 4,
        )) assertEquals(table, rows, host.count(table))
        // push-token-1 is the value ShellHost stored as GCMRegID, so the sync sent the stored
        // token.
        assertEquals("push-token-1", host.account.get("push_token").asString)

        // the first child is picked, and the badge counts its pending alert
        assertEquals(11, MyApplicationClass.selectedChild)
        val tabs = main.binding.r as ScrollSettingsBinding
        assertEquals(View.VISIBLE, tabs.captionText.visibility)
        // The badge reads 1: the one pending alert added above for child 11.
        assertEquals("1", tabs.captionText.text.toString())
        assertSame(tabs.fourthView, tabs.captionText.parent)               // on the Alerts tab, whose events it counts

        tabs.fourthView.performClick()
        // The view names do not match page numbers: fourthView opens page 2 and sixthView opens
        // page 3.
        assertEquals(2, (main.binding.v as ViewPager2).currentItem)
        tabs.sixthView.performClick()
        assertEquals(3, (main.binding.v as ViewPager2).currentItem)
    }
}
