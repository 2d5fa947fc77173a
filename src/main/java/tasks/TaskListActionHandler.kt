/*
 * Receives row callbacks from the task list screen as a two-argument function. Mode 0 treats the
 * second argument as the new switch state and posts an is_active change. Any other mode treats it
 * as a menu action name, either opening the editor or posting a delete. Each path first records
 * the row as the activity's currentTask, and requests carry the session token and the selected
 * child id.
 */
package tasks

import android.content.Intent
import android.util.Log
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.util.AppUtils
import app.geofence.tasks.PostJsonRequest
import app.geofence.tasks.postJsonToSecondaryChannel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.json.JSONObject

class TaskListActionHandler(
    private val activity: TasksListActivity,
    private val mode: Int
) : (TasksModel, Any?) -> Unit {
    override fun invoke(task: TasksModel, action: Any?){
        // handle actions from task list rows
        when (mode) {
            0 -> {
                // This cast needs a Boolean, and any other type throws here.
                val isActive = action as Boolean
                activity.currentTask = task
                // The model is changed locally before the request is sent, and this handler does
                // not revert it if the request fails.
                task.is_active=(if (isActive) 1 else 0)
                val params = JSONObject()
                params.put("id", task.id)
                params.put("child_id", MyApplicationClass.selectedChild)
                params.put("is_active", if (isActive) 1 else 0)
                var viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    postJsonToSecondaryChannel(
                        viewModel,
                        AppUtils.getSessionToken(activity),
                        params.toString()
                    )
                }
                Log.d(activity.logTag, "loadTaskData: onSwitchToggled isActive $isActive")
            }

            else -> {
                // This cast needs a String, and any other type throws here.
                val actionType = action as String
                activity.currentTask = task
                if (actionType.equals("edit")) {
                    val editIntent = Intent(activity, EditTaskActivity::class.java)
                    // A task with a null id is opened with id 0, and the edit flag tells the
                    // editor to load that task.
                    editIntent.putExtra("selected_task", task.id ?: 0)
                    editIntent.putExtra("edit", true)
                    activity.startActivity(editIntent)
                } else {
                    // Action names other than edit and delete only reach the log line below.
                    if (actionType.equals("delete")) {
                        val params = JSONObject()
                        params.put("id", task.id)
                        params.put("child_id", MyApplicationClass.selectedChild)
                        val viewModel = activity.viewModel
                        val sessionToken = AppUtils.getSessionToken(activity)
                        val paramsJson = params.toString()
                        // PostJsonRequest is built and then invoked as a function object inside
                        // the coroutine.
                        viewModel.viewModelScope.launch { PostJsonRequest(viewModel, sessionToken, paramsJson)() }
                    }
                }
                Log.d(activity.logTag, "loadTaskData: onItemMenuClick action $actionType")
            }
        }
    }
}
