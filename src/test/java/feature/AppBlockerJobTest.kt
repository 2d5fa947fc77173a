/*
 * Tests the app blocker screen of child 11 against the server rows FeatureSession seeds: the
 * control and both installed apps are first synced into Room, then the screen switches the feature
 * on, filters and sorts its list, blocks one app, sets the new-app switches and submits.
 * Assertions read both the server rows and the Room copies; on the free plan the switch is refused
 * and both stay off.
 */
package feature

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.geofence.tasks.DashboardViewModel
import feature.FeatureSession.context
import feature.FeatureSession.rows
import host.AppHost
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import app.dalnono.parental.control.parent.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Switch the app blocker on, search, sort, block an app and set the new-app switches, from ZalveTroListingActivity. */
@RunWith(RobolectricTestRunner::class)
class AppBlockerJobTest : FeatureTest() {
    private fun ZalveTroListingActivity.shownNames(): List<String> {
        // Lays the list out at 1000 by 2000 so its rows exist as child views; names are read in
        // display order.
        binding.recyclerview.measure(0, 0); binding.recyclerview.layout(0, 0, 1000, 2000)
        return (0 until binding.recyclerview.childCount).map { binding.recyclerview.getChildAt(it).findViewById<TextView>(2131363113).text.toString() }
    }

    @Test
    fun switchOnSearchSortBlockAndSubmit() {
        FeatureSession.start()
        // Seeds the control off, state 0, with a value of two status entries, both 0.
        FeatureSession.serverControl("app_blocker", 4, 0, """[{"status":0},{"status":0}]""")
        rows("installed_apps").take(2).forEachIndexed { i, app -> app.addProperty("size", 100 + 800 * i) }  // YouTube 100, Chess 900
        DashboardViewModel().apply { fetchDeviceList(FeatureSession.token); sendPushToken(context, FeatureSession.token) }
        val controls = ControlsListRoomUtils.getInstance(context)
        // Room must hold the child's app_blocker control and both installed apps before the screen
        // opens; the two calls above are what fill them.
        AppHost.waitUntil { controls.getControlsListModel("11", "app_blocker") != null && InstalledAppsListRoomUtils.getInstance(context).getInstalledApps(11)?.size == 2 }

        val screen = Robolectric.buildActivity(ZalveTroListingActivity::class.java).setup().get()
        // The empty state shows while the feature is off; tapping viewPanel switches it on, which
        // the server's state of 1 confirms.
        FeatureSession.waitTicking { screen.binding.emptyStateLayout.visibility == View.VISIBLE }
        screen.binding.viewPanel.performClick()
        FeatureSession.waitTicking { screen.shownNames() == listOf("Chess", "YouTube") }
        assertEquals(1, rows("controls").single { it["identifier"].asString == "app_blocker" }["state"].asInt)

        screen.binding.inputSearch.setText("zz")
        // "zz" matches no name, so the list empties; "ch" then keeps only Chess.
        FeatureSession.waitTicking { screen.shownNames().isEmpty() }
        screen.binding.inputSearch.setText("ch")
        FeatureSession.waitTicking { screen.shownNames() == listOf("Chess") }
        screen.binding.imgSorting.performClick()
        FeatureSession.waitTicking { screen.supportFragmentManager.findFragmentByTag("SortBottomSheet") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("SortBottomSheet") as DialogFragment
        sheet.requireDialog().findViewById<View>(R.id.third).performClick()  // Size
        // Sorting by size puts the size-100 app ahead of the size-900 one, reversing the order
        // seen before.
        FeatureSession.waitTicking { screen.shownNames() == listOf("YouTube", "Chess") }

        // The first row is now the size-100 app, first in installed_apps, so it is the one stored
        // as blocked (1, 0 below).
        screen.binding.recyclerview.getChildAt(0).performClick()
        screen.binding.askToApproveSwitch.performClick()
        screen.binding.autoBlockSwitch.performClick()
        // Tapping autoBlockSwitch after askToApproveSwitch leaves askToApproveSwitch off, so the
        // two are never on together here.
        assertFalse(screen.binding.askToApproveSwitch.isChecked)
        screen.binding.btnSubmit.performClick()
        FeatureSession.waitTicking { ShadowDialog.getLatestDialog()?.isShowing == true && rows("installed_apps").first()["is_blacklisted"].asInt == 1 }
        assertEquals(listOf(1, 0), rows("installed_apps").take(2).map { it["is_blacklisted"].asInt })
        val revc = JSONArray(rows("controls").single { it["identifier"].asString == "app_blocker" }["value"].asString)
        // The value's statuses go from the seeded 0, 0 to 1, 0 after the switch changes.
        assertEquals(listOf(1, 0), (0..1).map { revc.getJSONObject(it).getInt("status") })
        FeatureSession.waitTicking { InstalledAppsListRoomUtils.getInstance(context).getInstalledApps(11)!!.single { it.app_name == "YouTube" }.is_blacklisted == 1 }
    }

    /** On the free plan the server refuses the app blocker: its refusal shows and the feature stays off on both sides. */
    @Test
    fun theFreePlanCannotSwitchItOn() {
        // paidPlan false makes the server refuse the app blocker, as the message and unchanged
        // states below show.
        FeatureSession.start(paidPlan = false)
        FeatureSession.serverControl("app_blocker", 4, 0)
        DashboardViewModel().fetchDeviceList(FeatureSession.token)
        val controls = ControlsListRoomUtils.getInstance(context)
        AppHost.waitUntil { controls.getControlsListModel("11", "app_blocker") != null }
        val screen = Robolectric.buildActivity(ZalveTroListingActivity::class.java).setup().get()
        FeatureSession.waitTicking { screen.binding.emptyStateLayout.visibility == View.VISIBLE }

        screen.binding.viewPanel.performClick()
        FeatureSession.waitTicking { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "This feature is not part of your plan." }
        assertEquals(0, rows("controls").single { it["identifier"].asString == "app_blocker" }["state"].asInt)
        // The refused switch changes neither the server row nor the Room copy.
        assertEquals(0, controls.getControlsListModel("11", "app_blocker")!!.state)
    }
}
