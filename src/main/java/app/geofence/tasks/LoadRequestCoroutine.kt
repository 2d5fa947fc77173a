/*
 * Sends verifyUserEmailCall for userId through apiClient and publishes the request's state on the
 * view model's userProfile LiveData.
 */
package app.geofence.tasks

import api.verifyUserEmailCall
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

internal class LoadRequestCoroutine(
    private val viewModel: DashboardViewModel,
    private val userId: String
) {
    suspend fun run() {
        viewModel.userProfile.postValue(UiState(status = ResourceStatus.LOADING))
        val response = viewModel.apiClient.execute { verifyUserEmailCall(userId) }
        val code = response?.responseCode?.code
        // No payload is read here. A 204 reply posts SUCCESS_NO_RESPONSE even if an error is also
        // set.
        if (code == 204) {
            viewModel.userProfile.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = response?.responseCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.userProfile.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            // A null response, or a 200 reply without an error, leaves userProfile set to null.
            viewModel.userProfile.postValue(null)
        }
    }
}
