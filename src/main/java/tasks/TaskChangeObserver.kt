/*
 * Reacts to UiState updates from a task request on TasksListActivity, where action 0 means a
 * delete and any other value an update. LOADING shows a progress dialog. On success the dialog
 * closes and the same change is applied to the local Room table through activity.currentTask
 * before a toast confirms it. ERROR shows the error message in a dialog, CANCELED only closes the
 * dialog, and a null status, including a null state, closes it and shows a generic error toast.
 */
package tasks

import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import helpers.AppHelper
import app.dalnono.parental.control.parent.database.roomUtils.TasksRoomUtils
import app.state.ResourceStatus
import app.state.UiState

class TaskChangeObserver(val activity: TasksListActivity, val action: Int) :
    Observer<UiState?> {

    override fun onChanged(uiState: UiState?) {
        when (action) {
            0 -> {
                when (uiState?.status) {
                    /* To show the progress bar */
                    ResourceStatus.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.progress_please_wait))
                    }
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()

                        // getInstance is called only for its effect, with the result ignored,
                        // before database is read; if database or currentTask is still null, the
                        // local delete is skipped but the success toast still shows.
                        TasksRoomUtils.getInstance(activity)
                        activity.currentTask?.let {
                            // Missing child or task ids are passed as 0.
                            TasksRoomUtils.database?.tasksDao()
                                ?.deleteTask(it.child_id ?: 0, it.id ?: 0)
                        }

                        Toast.makeText(activity, activity.getString(R.string.task_deleted),
                            Toast.LENGTH_SHORT).show()
                    }
                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(activity, uiState?.error?.message.toString())
                    }
                    ResourceStatus.CANCELED -> {
                        activity.dismissDialogOnUiThread()

                    }
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(R.string.msg_error_something),
                            Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            else -> {
                when (uiState?.status) {
                    /* To show the progress bar */
                    ResourceStatus.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.progress_please_wait))
                    }
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()

                        // Same order as the delete branch: getInstance runs before database is
                        // read, and the whole current task object is written back.
                        TasksRoomUtils.getInstance(activity)
                        activity.currentTask?.let {
                            TasksRoomUtils.database?.tasksDao()
                                ?.updateTask(it)
                        }

                        Toast.makeText(activity, activity.getString(R.string.update_success),
                            Toast.LENGTH_SHORT).show()
                    }
                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(activity, uiState?.error?.message.toString())
                    }
                    ResourceStatus.CANCELED -> {
                        activity.dismissDialogOnUiThread()

                    }
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(R.string.msg_error_something),
                            Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
        }
    }

}
