/*
 * Sends RemoveAccountRequest for userId and reports it through the view model's deviceList:
 * LOADING, then one outcome.
 */
package app.geofence.tasks

import api.RemoveAccountRequest
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

internal class LoadDataCoroutine(
    private val viewModel: DashboardViewModel,
    private val userId: String
) {
    suspend fun run() {
        viewModel.deviceList.postValue(UiState(status = ResourceStatus.LOADING))
        val response = viewModel.apiClient.execute { RemoveAccountRequest(userId)() }
        val code = response?.responseCode?.code
        // Only 204 counts as success. Any payload in the response is ignored, and a 204 wins over
        // an error.
        if (code == 204) {
            viewModel.deviceList.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = response?.responseCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.deviceList.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            // Also reached when execute returns null, or a non-204 code without an error, for
            // example 200.
            viewModel.deviceList.postValue(null)
        }
    }
}
