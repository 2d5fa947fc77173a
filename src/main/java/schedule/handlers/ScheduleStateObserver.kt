/*
 * Reacts to UiState updates from three server calls, chosen by kind: 0 deletes a schedule, 1
 * changes a schedule's state, and any other value changes a control feature's state. Each branch
 * shows a progress dialog while loading and dismisses it first on every other status. Only a
 * success whose code object carries 204 touches the local Room database, using the ids and states
 * the activity stored before the request (itemId, childId, toggleState, selectedControl,
 * featureState). Other outcomes show a message dialog. The Room utils and the shared database are
 * built lazily on the first 204.
 */
package schedule.handlers

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import helpers.AppHelper
import database.DatabaseInitializer
import app.state.ResourceStatus as Status
import app.state.UiState

class ScheduleStateObserver(
    private val activity: SSTActivity,
    private val kind: Int
) : Observer<Any?> {

    /**
     * value must be a UiState or null, and a null value reaches the same branch as a null status.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Branch for schedule deletes.
                val it = value as UiState?
                when (it?.status) {
                    Status.LOADING -> activity.showProgressDialog("Loading")
                    // Both success statuses are treated alike and the response code decides the
                    // outcome, so a success without code 204 still shows an error dialog.
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        val response = it?.code
                        // response is the code object. If it is null, the comparison is false and
                        // the else branch runs.
                        if (response?.code == 204) {
                            // Create the room utils once and keep the shared database
                            if (ScheduleListRoomUtils.instance == null) {
                                ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                                // initialize runs before database is read so the shared database
                                // exists. If instance was already set, the existing database is
                                // reused untouched.
                                DatabaseInitializer.initialize(activity)
                                ScheduleListRoomUtils.database = DatabaseInitializer.database
                            }
                            // itemId was set by ScheduleItemActionHandler when the delete was
                            // requested, and childId comes from the activity. A null database or
                            // DAO skips the delete without any message.
                            val _id = activity.itemId
                            val _childId = activity.childId
                            ScheduleListRoomUtils.database?.scheduleListReportsDao()
                                ?.deleteScheduleModel(_id, _childId)
                        } else {
                            // Response other than 204
                            val errorResponse = it?.error
                            // A missing error or message shows the text "null", because toString
                            // is called on a nullable value.
                            AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                        }
                    }

                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        val errorResponse = it?.error
                        AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                    }

                    // Reached when value itself is null or its status is null, and treated as a
                    // parse failure.
                    null -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(
                            activity,
                            activity.getString(R.string.error_while_parsing_the_data)
                        )
                    }

                    else -> activity.dismissDialogOnUiThread()
                }
            }
            // Branch for schedule toggles. The flow is the same, but a 204 updates the stored
            // row's state and shows a success sheet.
            1 -> {
                val it = value as UiState?
                when (it?.status) {
                    Status.LOADING -> activity.showProgressDialog("Loading")
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        val response = it?.code
                        if (response?.code == 204) {
                            // Create the room utils once and keep the shared database
                            if (ScheduleListRoomUtils.instance == null) {
                                ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                                DatabaseInitializer.initialize(activity)
                                ScheduleListRoomUtils.database = DatabaseInitializer.database
                            }
                            // This DAO call takes the child id first, then the item id, then the
                            // toggleState saved by ScheduleItemActionHandler, while the delete
                            // call above takes the item id first.
                            val _childId2 = activity.childId
                            val _id2 = activity.itemId
                            val _toggleState = activity.toggleState
                            ScheduleListRoomUtils.database?.scheduleListReportsDao()
                                ?.updateFeatureState(_childId2, _id2, _toggleState)

                            // Show bottom dialog
                            AppHelper.showBottomDialog(
                                activity,
                                activity.getString(R.string.txt_masterSettingEnableDisable_success)
                            )
                        } else {
                            // Response other than 204
                            val errorResponse = it?.error
                            // Same fallback as the delete branch: a missing error or message is
                            // shown as "null".
                            AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                        }
                    }

                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        val errorResponse = it?.error
                        AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                    }

                    null -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(
                            activity,
                            activity.getString(R.string.error_while_parsing_the_data)
                        )
                    }

                    else -> activity.dismissDialogOnUiThread()
                }
            }
            else -> {
                // Default branch for control features, used for every kind other than 0 and 1.
                val it = value as UiState?
                when (it?.status) {
                    Status.LOADING -> activity.showProgressDialog("Loading")
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        val response = it?.code
                        if (response?.code == 204) {

                            // Create the room utils once and keep the shared database
                            if (ControlsListRoomUtils.instance == null) {
                                ControlsListRoomUtils.instance = ControlsListRoomUtils()
                                DatabaseInitializer.initialize(activity)
                                ControlsListRoomUtils.database = DatabaseInitializer.database
                            }
                            // featureState was set by SstClickListener before it sent the request.
                            // A null selectedControl or identifier throws here, after the progress
                            // dialog has already been dismissed.
                            val _child_id3 = activity.childId
                            val _feature_id = activity.selectedControl?.identifier!!
                            val _fsc_state = activity.featureState
                            // Goes through the ControlsListRoomUtils instance rather than a DAO.
                            // The !! holds because the block above ensures the instance is set.
                            ControlsListRoomUtils.instance!!.updateFeatureState(
                                _child_id3,
                                _feature_id,
                                _fsc_state
                            )

                            // Show bottom dialog
                            AppHelper.showBottomDialog(
                                activity,
                                activity.getString(R.string.txt_masterSettingEnableDisable_success)
                            )
                        } else {
                            // Response other than 204
                            val errorResponse = it?.error
                            AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                        }
                    }

                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        val errorResponse = it?.error
                        // Error status shows the server's error message, or "null" if it is
                        // absent.
                        AppHelper.showMessageDialog(activity, errorResponse?.message.toString())
                    }

                    null -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(
                            activity,
                            activity.getString(R.string.error_while_parsing_the_data)
                        )
                    }

                    else -> activity.dismissDialogOnUiThread()
                }

            }
        }
    }
}
