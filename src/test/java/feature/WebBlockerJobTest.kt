/*
 * Tests the web blocker screen ZenvoLioAddUrlActivity. The first test syncs a web_blocker control
 * into Room, switches the feature on, adds one domain and one URL, filters by type and deletes the
 * URL. The second test runs on the unpaid plan: a malformed address is refused at once and an
 * allowed-looking domain is refused by the server, and nothing is stored either on the server or
 * in Room. addUrl is the one path both tests use to enter an address.
 */
package feature

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.geofence.tasks.DashboardViewModel
import feature.FeatureSession.context
import feature.FeatureSession.rows
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import cache.ProfileDataCache

/** Switch the web blocker on, add a domain and a URL, look at each type tab, delete one, from ZenvoLioAddUrlActivity. */
@RunWith(RobolectricTestRunner::class)
class WebBlockerJobTest : FeatureTest() {
    private fun ZenvoLioAddUrlActivity.addUrl(text: String, urlMode: Boolean) {
        binding.leftGroup.performClick()
        // The dialog's views are looked up through appCompatDelegate, and each !! fails the test
        // at once if a view cannot be found.
        val dialog = appCompatDelegate!!
        if (urlMode) dialog.findViewById<View>(R.id.layout_one_auto)!!.performClick()
        dialog.findViewById<EditText>(R.id.URL)!!.setText(text)
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
    }

    @Test
    fun switchOnAddFilterAndDeleteUrls() {
        FeatureSession.start()
        FeatureSession.serverControl("web_blocker", 5, 0)
        DashboardViewModel().fetchDeviceList(FeatureSession.token)
        val controls = ControlsListRoomUtils.getInstance(context)
        AppHost.waitUntil { controls.getControlsListModel("11", "web_blocker") != null }

        val screen = Robolectric.buildActivity(ZenvoLioAddUrlActivity::class.java).setup().get()
        // Clicking dividerBottom switches the feature from the seeded state 0 to 1, which is then
        // checked both in Room and on the server.
        screen.binding.dividerBottom.performClick()
        AppHost.waitUntil { controls.getControlsListModel("11", "web_blocker")?.state == 1 }
        assertEquals(1, rows("controls").single { it["identifier"].asString == "web_blocker" }["state"].asInt)

        screen.addUrl("https://games.example.com", urlMode = false)
        AppHost.waitUntil { screen.urlAdapter.itemCount == 1 }
        screen.addUrl("news.example.org/sports", urlMode = true)
        AppHost.waitUntil { screen.urlAdapter.itemCount == 2 }
        // The server keeps the entries in the order they were added, and each entry shows how its
        // mode rewrote the text typed in.
        assertEquals(listOf("games.example.com" to "domain", "https://news.example.org/sports" to "url"),
            rows("web_blockers").map { it["url"].asString to it["type"].asString })

        // actionPanel shows only the domain entries and listPanel only the url entries, and each
        // wait checks the adapter's types.
        screen.binding.actionPanel.performClick()
        AppHost.waitUntil { screen.urlAdapter.items.map { it.type } == listOf("domain") }
        screen.binding.listPanel.performClick()
        AppHost.waitUntil { screen.urlAdapter.items.map { it.type } == listOf("url") }

        // The URL tab is showing, so the only row laid out is the URL entry, and deleting it
        // leaves only the domain on the server.
        screen.binding.itemList.measure(0, 0); screen.binding.itemList.layout(0, 0, 1000, 2000)
        screen.binding.itemList.getChildAt(0).findViewById<View>(2131362458).performClick()
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { screen.urlAdapter.itemCount == 0 }
        assertEquals(listOf("games.example.com"), rows("web_blockers").map { it["url"].asString })
    }

    /** An address that is no domain is refused on the spot, and one the plan refuses is kept neither on the server nor in the app. */
    @Test
    fun refusedAddressesAreNotStored() {
        // The account stays on the plan it was seeded with, and the control is seeded on (state
        // 1), so the only refusal left to come is the plan's.
        FeatureSession.start(paidPlan = false)
        FeatureSession.serverControl("web_blocker", 5, 1)
        DashboardViewModel().fetchDeviceList(FeatureSession.token)
        AppHost.waitUntil { ControlsListRoomUtils.getInstance(context).getControlsListModel("11", "web_blocker") != null }
        val screen = Robolectric.buildActivity(ZenvoLioAddUrlActivity::class.java).setup().get()

        screen.addUrl("https://", urlMode = false)
        assertEquals(screen.getString(R.string.valid_domain), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        screen.addUrl("games.example.com", urlMode = false)
        // The plan refusal comes back from the server, so it is waited for. Afterwards both the
        // server list and Room's count for child 11 must be zero.
        AppHost.waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "This feature is not part of your plan." }
        assertEquals(0, rows("web_blockers").size)
        assertEquals(0, ProfileDataCache.zenvoLioCurrentDatabase!!.zenvoLioDao().getZenvoLioListCount(11))
    }
}
