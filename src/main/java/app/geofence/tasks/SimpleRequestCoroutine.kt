/*
 * Sends logoutUserCall with the token and posts to deleteResult, which screens read as
 * logoutUserResponse. It posts LOADING first, then SUCCESS_NO_RESPONSE with the response code on a
 * 204, ERROR with the error, or null when the reply has neither.
 */
package app.geofence.tasks

import api.logoutUserCall
import app.state.ResourceStatus
import app.state.UiState

class SimpleRequestCoroutine(private val viewModel: DashboardViewModel, private val token: String) {
    suspend fun execute() {
        viewModel.deleteResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val response = viewModel.apiClient.send { logoutUserCall(token) }
        // The 204 check runs first, so it decides the state even when an error is set.
        if (response?.responseCode?.code == 204) {
            viewModel.deleteResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    null,
                    null,
                    response.responseCode
                )
            )
        } else if (response?.error != null) {
            viewModel.deleteResult.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    null,
                    response.error,
                    null
                )
            )
        } else {
            viewModel.deleteResult.postValue(null)
        }
    }
}
