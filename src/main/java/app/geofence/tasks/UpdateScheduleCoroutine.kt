/*
 * Sends RemoveDeviceRequest with userId and the raw JSON string, and reports the state on
 * scheduleResult: LOADING, then SUCCESS_NO_RESPONSE on 204, ERROR when an error is set, otherwise
 * null.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import api.RemoveDeviceRequest
import app.binding.util.LibraryUtils

internal class UpdateScheduleCoroutine(
    private val viewModel: DashboardViewModel,
    private val userId: String,
    private val jsonString: String
) {
    suspend fun run() {
        viewModel.scheduleResult.postValue(
            UiState(status = ResourceStatus.LOADING)
        )
        // The string is passed through untouched, and any payload in the reply is not read.
        val response = viewModel.apiClient.execute { RemoveDeviceRequest(userId, jsonString)() }
        val code = response?.responseCode?.code
        if (code == 204) {
            viewModel.scheduleResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = response?.responseCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.scheduleResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            viewModel.scheduleResult.postValue(null)
        }
        // Runs on every path, after the final state is posted, so it also logs a null response.
        LibraryUtils.logError(viewModel.logTag, "response-> :  $response")
    }
}
