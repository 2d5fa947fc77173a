/*
 * Drives the internet filters job end to end. It first seeds an off control on the server (feature
 * 9, state 0) and lets DashboardViewModel's sync copy it into Room. It then opens
 * InternetFiltersActivity, shows the category rows from the chart panel and switches the feature
 * on from the header. Finally it closes the screen through the positive button of the dialog that
 * follows.
 */
package feature

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity
import app.geofence.tasks.DashboardViewModel
import feature.FeatureSession.context
import feature.FeatureSession.rows
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Switch the internet filters on from InternetFiltersActivity and save. */
@RunWith(RobolectricTestRunner::class)
class InternetFiltersJobTest : FeatureTest() {
    @Test
    fun switchOnShowsTheCategoriesAndSaves() {
        FeatureSession.start()
        FeatureSession.serverControl("internet_filters", 9, 0)
        // The sync runs asynchronously, so the wait below holds the test until Room has the
        // control, and only then is the activity built.
        DashboardViewModel().fetchDeviceList(FeatureSession.token)
        val controls = ControlsListRoomUtils.getInstance(context)
        AppHost.waitUntil { controls.getControlsListModel("11", "internet_filters") != null }

        val screen = Robolectric.buildActivity(InternetFiltersActivity::class.java).setup().get()
        // The category rows start hidden, so the check after the click proves that the chart panel
        // is what showed them.
        assertEquals(View.GONE, screen.binding.rowFirst.container.visibility)
        screen.binding.chartPanel.performClick()
        assertEquals(View.VISIBLE, screen.binding.rowFirst.container.visibility)
        screen.binding.headerView.performClick()
        AppHost.waitUntil { controls.getControlsListModel("11", "internet_filters")?.state == 1 }
        // The server's row is checked as well as Room, so a switch that was stored only locally
        // would fail here.
        assertEquals(1, rows("controls").single { it["identifier"].asString == "internet_filters" }["state"].asInt)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { screen.isFinishing }
    }
}
