/*
 * Turns UiState updates into dialog, database and navigation steps for the edit-task screen, with
 * mode choosing what success means. LOADING shows a progress dialog. ERROR and a null state
 * dismiss the dialog and report a message. On SUCCESS, mode 0 only dismisses the dialog, mode 1
 * starts a task list fetch after a create, and any other mode writes the edited task to the local
 * database and closes the screen after 500 ms. On LOADED, mode 0 replaces the stored tasks with
 * the fetched list and closes the screen the same way, while other modes only dismiss the dialog.
 */
package tasks

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.dalnono.parental.control.parent.models.tasks.TaskResponse
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import cache.ProfileDataCache
import kotlinx.coroutines.launch
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState
import database.DatabaseInitializer
import app.util.AppUtils
import app.geofence.tasks.TasksFetch

class TaskStateObserver(
    private val activity: EditTaskActivity,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(state: Any?){
        // A value that is not a UiState throws on this cast, while null passes and reaches the
        // null branch.
        val resource = state as UiState?
        // react to ui state changes and refresh or close the screen
        when (resource?.status) {
            // The dialog stays up until a later state dismisses it.
            ResourceStatus.LOADING -> {
                val loadingMessage = activity.getString(R.string.loading)
                activity.showProgressDialog(loadingMessage)
            }

            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                when (mode) {
                    0 -> {
                        activity.dismissDialogOnUiThread()
                    }

                    // This branch starts the fetch with a token read now and logs the creation
                    // event. It neither dismisses the dialog nor closes the screen.
                    1 -> {
                        val viewModel = activity.viewModel
                        val coroutineScope = viewModel.viewModelScope
                        val sessionToken = AppUtils.getSessionToken(activity)
                        coroutineScope.launch { TasksFetch(viewModel, sessionToken)() }
                        AppHelper.sendScreenEvent(activity, "task_created")
                    }

                    else -> {
                        AppHelper.sendScreenEvent(activity, "task_Edited")
                        // With no task on the activity the database write is skipped, but the
                        // delayed close still runs.
                        val currentTask = activity.task
                        if (currentTask != null) {
                            // create the shared cache and attach the database on first use
                            if (ProfileDataCache.profileCacheInstance == null) {
                                ProfileDataCache.profileCacheInstance = ProfileDataCache(0)
                                DatabaseInitializer.initDatabase(activity)
                                // DatabaseInitializer.database is read only after initDatabase has run, and the cache
                                // instance is set first so this block runs once.
                                ProfileDataCache.profileDatabase = DatabaseInitializer.database
                            }
                            ProfileDataCache.profileDatabase?.getTasksDao()
                                ?.updateTask(currentTask)
                        }
                        // The close waits 500 ms on the main looper, then DelayedFinishRunnable
                        // dismisses the dialog and finishes the activity.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedFinishRunnable(activity, 1),
                            500L
                        )
                    }
                }
            }

            ResourceStatus.LOADED -> {
                when (mode) {
                    0 -> {
                        // create the shared cache and attach the database on first use
                        if (ProfileDataCache.profileCacheInstance == null) {
                            ProfileDataCache.profileCacheInstance = ProfileDataCache(0)
                            DatabaseInitializer.initDatabase(activity)
                            ProfileDataCache.profileDatabase = DatabaseInitializer.database
                        }
                        // The data is cast to TaskResponse. If the data or its tasks list is null,
                        // the stored rows are left as they were.
                        val taskList: List<TasksModel>? =
                            (resource?.data as TaskResponse?)?.tasks
                        taskList?.let {
                            // clearAll runs before insertAll, so the fetched list replaces the
                            // stored rows instead of being merged with them.
                            ProfileDataCache.profileDatabase?.getTasksDao()?.clearAll()
                            ProfileDataCache.profileDatabase?.getTasksDao()?.insertAll(it)
                        }
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedFinishRunnable(activity, 0),
                            500L
                        )
                    }

                    else -> {
                        activity.dismissDialogOnUiThread()
                    }
                }
            }

            ResourceStatus.ERROR -> {
                activity.dismissDialogOnUiThread()
                // If the error or its message is null, toString on null makes the dialog show the
                // text "null".
                AppHelper.showMessageDialog(activity, resource?.error?.message.toString())
            }

            // A null state still dismisses the dialog before showing the generic error toast.
            null -> {
                activity.dismissDialogOnUiThread()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_something_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
}
