/*
 * Sends a ScheduleListModel through updateControlsSchedulesCall and publishes the outcome on
 * fetchResult. It posts LOADING first, then SUCCESS with a ScheduleApiModelResponse body,
 * SUCCESS_NO_RESPONSE for code 204 or 200, ERROR when an error is present, or null otherwise.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ResponseCode

import api.updateControlsSchedulesCall
import app.dalnono.parental.control.parent.models.ScheduleApiModelResponse
import app.dalnono.parental.control.parent.models.ScheduleListModel

internal suspend fun ScheduleViewModel.fetchSchedulesJob(accountKey: String, body: ScheduleListModel) {
    fetchResult.postValue(UiState(ResourceStatus.LOADING))
    val response = apiRepository.execute {
        updateControlsSchedulesCall(accountKey, body)
    }
    // A body of any other type falls to the else branch, even when the code is 2xx.
    when (val data = response?.data) {
        is ScheduleApiModelResponse -> {
            fetchResult.postValue(UiState(ResourceStatus.SUCCESS, data = data))
        }

        else -> {
            val code = response?.responseCode ?: ResponseCode()

            // Codes are checked before the error. For example, code 200 with no body posts
            // SUCCESS_NO_RESPONSE carrying responseCode 200.
            when {
                code.code == 204 -> {
                    fetchResult.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, responseCode = code))
                }
                code.code == 200 -> {
                    fetchResult.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, responseCode = code))
                }
                response?.error != null -> {
                    fetchResult.postValue(UiState(ResourceStatus.ERROR, error = response.error))
                }

                else -> {
                    fetchResult.postValue(null)
                }
            }
        }
    }
}
