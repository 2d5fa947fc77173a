/*
 * Fetches a device's tasks and posts them on tasksLiveData as a success. It posts an error
 * instead, or null when neither a TaskResponse nor an error arrives. No loading state is posted
 * first.
 */
package app.geofence.tasks

import api.getDevicesTasksCall
import app.state.UiState
import app.dalnono.parental.control.parent.models.tasks.TaskResponse

class TasksFetch(
    private val repo : ApiViewModel,
    private val deviceId: String
) {

    suspend operator fun invoke() {

        val response =
            repo.repo.request {
                getDevicesTasksCall(deviceId)
            }

        if (response?.data !is TaskResponse) {
            response?.error?.let {
                repo.tasksLiveData.postValue(UiState.error(it))
            } ?: run {
                repo.tasksLiveData.postValue(null)

            }
        } else {
            val res = response?.data as? TaskResponse
            repo.tasksLiveData.postValue(UiState.success(res))

        }

    }
}
