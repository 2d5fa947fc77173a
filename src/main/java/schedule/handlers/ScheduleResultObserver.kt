/*
 * Turns each UiState emission from a schedule save into screen feedback and local storage, with
 * type 0 for a newly created schedule and any other type for an edited one. Loading shows a
 * progress dialog. A success status closes the dialog, writes the returned schedule through the
 * Room DAO and shows a confirmation. An error shows the error's message, complete only closes the
 * dialog, and any other status, including a null value, shows a generic failure.
 */
package schedule.handlers

import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.models.ScheduleApiModelResponse
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState

/**
 * Observes the results of the schedule API calls for AddNewScheduleActivity.
 *
 * Type 0 = create path
 * Any other type = edit path
 */
class ScheduleResultObserver(
    private val activity: AddNewScheduleActivity,
    private val type: Int
) : Observer<Any?> {

    /**
     * The cast accepts only a UiState or null; a null value leaves status null and falls through
     * to the generic failure branch.
     */
    override fun onChanged(value: Any?) {
        val resource = value as UiState?

        if (type == 0) {
            // Post result (create schedule)
            when (resource?.status) {
                ResourceStatus.LOADING -> activity.showProgressDialog("Loading")
                // Both success statuses are handled the same way; with null data only the dialog
                // is closed, plus the screen event on the create path.
                ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                    activity.dismissDialogOnUiThread()
                    resource?.data?.let {
                        val scheduleListRoomUtils = ScheduleListRoomUtils.getInstance(activity)
                        // data must be a ScheduleApiModelResponse here; its schedule is inserted,
                        // and if database is null the safe calls skip the insert.
                        val schedule = (it as ScheduleApiModelResponse).schedule
                        ScheduleListRoomUtils.database?.scheduleListReportsDao()?.insert(schedule)
                        it.let {
                            val message = activity.getString(R.string.schedule_created)
                            AppHelper.showSimpleDialog(activity, message)
                        }
                    }
                    // This event is sent on every create success, whether or not data came back;
                    // the edit path sends no event.
                    AppHelper.sendScreenEvent(activity, "schedule_created")
                }
                ResourceStatus.ERROR -> {
                    activity.dismissDialogOnUiThread()
                    AppHelper.showMessageDialog(activity, resource?.error?.message().toString())
                }
                // Complete carries no result, so only the dialog is dismissed.
                ResourceStatus.COMPLETE -> activity.dismissDialogOnUiThread()
                else -> {
                    activity.dismissDialogOnUiThread()
                    AppHelper.showMessageDialog(
                        activity,
                        activity.getString(R.string.something_went_wrong)
                    )
                }
            }
        } else {
            // Put result (edit schedule): the stored copy is replaced by the server's one
            when (resource?.status) {
                ResourceStatus.LOADING -> activity.showProgressDialog("Loading")
                ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                    activity.dismissDialogOnUiThread()
                    resource?.data?.let {
                        val scheduleListRoomUtils = ScheduleListRoomUtils.getInstance(activity)
                        // The old row for this sstItemId and selectedChild is deleted before the
                        // server's copy is inserted, so the stored list holds the updated
                        // schedule.
                        ScheduleListRoomUtils.database?.scheduleListReportsDao()
                            ?.deleteScheduleModel(activity.sstItemId, activity.selectedChild)

                        val scheduleListRoomUtils1 = ScheduleListRoomUtils.getInstance(activity)
                        val schedule = (it as ScheduleApiModelResponse).schedule
                        ScheduleListRoomUtils.database?.scheduleListReportsDao()?.insert(schedule)

                        it.let {
                            val message = activity.getString(R.string.schedule_updated)
                            AppHelper.showSimpleDialog(activity, message)
                        }
                    }
                }
                // Error and fallback handling match the create path.
                ResourceStatus.ERROR -> {
                    activity.dismissDialogOnUiThread()
                    AppHelper.showMessageDialog(activity, resource?.error?.message().toString())
                }
                ResourceStatus.COMPLETE -> activity.dismissDialogOnUiThread()
                else -> {
                    activity.dismissDialogOnUiThread()
                    AppHelper.showMessageDialog(
                        activity,
                        activity.getString(R.string.something_went_wrong)
                    )
                }
            }
        }

    }
}
