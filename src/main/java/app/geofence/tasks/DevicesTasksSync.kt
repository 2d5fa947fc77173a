/*
 * Fetches a device's task list from the API and mirrors it into the local task table. The table is
 * cleared before inserting, so the cache holds only the server's tasks. Any other outcome leaves
 * the table untouched and is only logged.
 */
package app.geofence.tasks

import android.util.Log
import app.dalnono.parental.control.parent.database.roomUtils.TasksRoomUtils
import app.dalnono.parental.control.parent.models.tasks.TaskResponse
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import api.getDevicesTasksCall

class DevicesTasksSync(
    private val repo: AppRepository,
    private val deviceId: String,
    private val activity: MainActivity
) {

    suspend operator fun invoke() {

        val response =
            repo.apiClient.request {
                getDevicesTasksCall(deviceId)
            }

        val data = response?.data
        if (data is TaskResponse) {
            val tasksRoomUtils = TasksRoomUtils.getInstance(activity)
            // Replace the cached tasks only when the response carries a task list
            data.tasks?.let { it1 ->
                tasksRoomUtils.clearAllTasks()
                tasksRoomUtils.insertAllTasks(
                    it1
                )
            }
            return
        }
        // Reached for a null response or non-task data; logs the error message, or a generic
        // failure line if there is none.
        response?.error?.let {
            Log.d(repo.logTag, "getDevicesTasks: ${it.message()}")
        } ?: run {
            Log.d(repo.logTag, "getDevicesTasks: failed ")

        }

    }
}
