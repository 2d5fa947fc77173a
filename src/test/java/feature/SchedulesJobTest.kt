/*
 * Runs the whole life of a schedule on SSTActivity and AddNewScheduleActivity. The schedule
 * feature is seeded as off, synced into Room and switched on. A schedule is then added, renamed,
 * switched off and deleted. After each step the test waits on the adapter or on Room, then checks
 * the server's schedules list, so every step must reach both stores.
 */
package feature

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.app.AlertDialog
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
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
import ui.popups.ScheduleViewHolder

/** Switch the schedule feature on, add a schedule, rename it, switch it off and delete it, from SSTActivity. */
@RunWith(RobolectricTestRunner::class)
class SchedulesJobTest : FeatureTest() {
    @Test
    fun switchOnAddEditDisableAndDeleteASchedule() {
        FeatureSession.start()
        // Feature 6 starts in state 0, so the first click on the schedule row must turn it on, to
        // state 1.
        FeatureSession.serverControl("schedule_screen_time", 6, 0)
        DashboardViewModel().fetchDeviceList(FeatureSession.token)
        val controls = ControlsListRoomUtils.getInstance(context)
        AppHost.waitUntil { controls.getControlsListModel("11", "schedule_screen_time") != null }

        val sst = Robolectric.buildActivity(SSTActivity::class.java).setup().get()
        sst.binding.scheduleRow.performClick()
        AppHost.waitUntil { controls.getControlsListModel("11", "schedule_screen_time")?.state == 1 }
        assertEquals(1, rows("controls").single { it["identifier"].asString == "schedule_screen_time" }["state"].asInt)

        sst.binding.toggleRow.performClick()
        // The add screen is built from the intent that SSTActivity really started, so it gets
        // exactly the extras that screen passes.
        val add = Robolectric.buildActivity(AddNewScheduleActivity::class.java, shadowOf(sst).nextStartedActivity).setup().get()
        add.binding.nameInput.setText("Homework")
        // Icon 2 in the grid is saved as study_time, as the assertion below shows.
        add.binding.iconGrid.getChildAt(2).performClick()
        // Monday and Friday are tapped and Tuesday is not, so the saved flags read 1, 0, 1.
        add.binding.mondayLayout.performClick()
        add.binding.fridayLayout.performClick()
        // The end field is opened first so that the picker can be set to 21. Start is then opened
        // and closed with no change, and end is tapped again. The saved row reads start 00:00:00
        // and end 21:00:00.
        add.binding.endTimeLayout.performClick()
        add.timePicker.hour = 21
        add.binding.startTimeLayout.performClick()
        add.binding.endTimeLayout.performClick()  // the end field shows 09:00 PM, which stays in the evening
        add.binding.saveLayout.performClick()
        AppHost.waitUntil { sst.scheduleAdapter.itemCount == 1 }
        val saved = rows("schedules").single()
        assertEquals(listOf("Homework", "study_time", 1, 0, 1), listOf(saved["name"].asString, saved["icon"].asString,
            saved["is_monday"].asInt, saved["is_tuesday"].asInt, saved["is_friday"].asInt))
        assertEquals(listOf("00:00:00", "21:00:00"), listOf(saved["start_time"].asString, saved["end_time"].asString))
        // The id is kept so that the edit below can be shown to update this same row rather than
        // add a second one.
        val id = saved["id"].asInt

        // Without a measure and layout pass the list has no bound view holders, so
        // findViewHolderForAdapterPosition would give null and the cast would fail.
        sst.binding.scheduleList.measure(0, 0); sst.binding.scheduleList.layout(0, 0, 1000, 2000)
        val row = sst.binding.scheduleList.findViewHolderForAdapterPosition(0) as ScheduleViewHolder
        row.itemView.performClick()
        // Clicking the row starts the same add screen again, this time as an editor for the saved
        // schedule, and saving sends a rename of the existing id.
        val edit = Robolectric.buildActivity(AddNewScheduleActivity::class.java, shadowOf(sst).nextStartedActivity).setup().get()
        edit.binding.nameInput.setText("Reading")
        edit.binding.saveLayout.performClick()
        AppHost.waitUntil { sst.scheduleAdapter.items.singleOrNull()?.name == "Reading" }
        assertEquals(listOf("Reading", id), rows("schedules").single().let { listOf(it["name"].asString, it["id"].asInt) })
        // The switch on the row turns the schedule off. The wait looks the schedule up in Room by
        // child "11" and the saved id, and then the server row must read status 0 too.
        row.binding.switchSchedule.performClick()
        AppHost.waitUntil { ScheduleListRoomUtils.instance!!.getScheduleModel("11", id)?.status == 0 }
        assertEquals(0, rows("schedules").single()["status"].asInt)

        // The options button opens a popup whose delete item raises a confirmation dialog. The
        // schedule leaves the adapter, Room and the server only after the positive button is
        // pressed.
        row.binding.imgOptions.performClick()
        shadowOf(sst.application).latestPopupWindow.contentView.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { sst.scheduleAdapter.itemCount == 0 }
        assertEquals(0, rows("schedules").size)
    }
}
