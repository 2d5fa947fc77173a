/*
 * Posts a new schedule list through postControlsSchedulesCall. It publishes LOADING and then one
 * final state on postResult, and afterwards logs the whole response as JSON.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ResponseCode

import android.util.Log
import api.postControlsSchedulesCall
import app.dalnono.parental.control.parent.models.ScheduleApiModelResponse
import app.dalnono.parental.control.parent.models.ScheduleListModel
import com.google.gson.Gson

internal suspend fun ScheduleViewModel.postControlsSchedulesJob(accountKey: String, body: ScheduleListModel) {
    postResult.postValue(UiState(ResourceStatus.LOADING))
    val response = apiRepository.execute {
        postControlsSchedulesCall(accountKey, body)
    }
    when (val data = response?.data) {
        is ScheduleApiModelResponse -> {
            postResult.postValue(UiState(ResourceStatus.SUCCESS, data = data))
        }

        else -> {
            val code = response?.responseCode ?: ResponseCode()

            // Only 204 counts as success without a body here. A 200 without a
            // ScheduleApiModelResponse body goes on to the error check and ends as null if there
            // is no error.
            when {
                code.code == 204 -> {
                    postResult.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, responseCode = code))
                }

                response?.error != null -> {
                    postResult.postValue(UiState(ResourceStatus.ERROR, error = response.error))
                }

                else -> {
                    postResult.postValue(null)
                }
            }
        }
    }

    // This runs after the result is posted, on every branch; Gson serialises a null response as
    // "null".
    Log.d(logTag, "postControlsSchedules: " + Gson().toJson(response))
}
