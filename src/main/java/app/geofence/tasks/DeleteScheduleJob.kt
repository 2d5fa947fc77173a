/*
 * Sends a toggle-state update for a schedule through apiRepository and reports the outcome on
 * deleteResult. Observers first get LOADING and then one final state. A typed
 * UpdateToggleStateApiModel body gives SUCCESS; otherwise the response code and error choose
 * SUCCESS_NO_RESPONSE, ERROR or null.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ResponseCode

import android.util.Log
import api.updateToggleStateSstCall
import app.dalnono.parental.control.parent.models.UpdateToggleStateApiModel
import com.google.gson.Gson

internal suspend fun ScheduleViewModel.deleteScheduleJob(accountKey: String, deleteScheduleModel: UpdateToggleStateApiModel) {
    deleteResult.postValue(UiState(ResourceStatus.LOADING))
    val response = apiRepository.execute {
        updateToggleStateSstCall(accountKey, deleteScheduleModel)
    }
    Log.d(logTag, "deleteScheduleModel: "+response)
    Log.d(logTag, "deleteScheduleModel: " + Gson().toJson(deleteScheduleModel))
    when (val data = response?.data) {
        is UpdateToggleStateApiModel -> {
            deleteResult.postValue(UiState(ResourceStatus.SUCCESS, data = data))
        }
        else -> {
            // A null response falls back to a fresh ResponseCode, so code.code can be read without
            // a null check.
            val code = response?.responseCode ?: ResponseCode()

            when {
                // Codes 204 and 200 are checked before the error, so a 200 or 204 response that
                // also carries an error still ends as SUCCESS_NO_RESPONSE.
                code.code == 204 -> {
                    deleteResult.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, responseCode = code))
                }

                code.code == 200 -> {
                    deleteResult.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, responseCode = code))
                }

                response?.error != null -> {
                    deleteResult.postValue(UiState(ResourceStatus.ERROR, error = response.error))
                }

                else -> {
                    // Neither data nor error is present here, so observers of deleteResult must
                    // accept a null UiState.
                    deleteResult.postValue(null)
                }
            }
        }
    }
}
