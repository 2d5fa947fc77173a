/*
 * Asks the server to restore the account for one device and reports progress on the view model's
 * statusLiveData. It posts LOADING first, then one of three results: SUCCESS_NO_RESPONSE on code
 * 204, ERROR when the result carries errorInfo, or null otherwise.
 */
package app.geofence.tasks

import api.RestoreAccountRequest
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

class FetchStatusCoroutine(
    private val viewModel: DashboardViewModel, // Pass the ViewModel instance
    private val deviceId: String
) {
    suspend operator fun invoke() {
        // Access LiveData or other ViewModel members through the ViewModel instance
        viewModel.statusLiveData.postValue(UiState(ResourceStatus.LOADING))
        val status =
            viewModel.apiClient.execute { RestoreAccountRequest(deviceId)() }

        // Only an exact 204 counts as success, so a null result or a 200 falls through to the
        // later branches.
        if (status?.responseCode?.code == 204) {
            viewModel.statusLiveData.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    responseCode = status?.responseCode ?: ResponseCode()
                )
            )
        } else if (status?.errorInfo != null) {
            viewModel.statusLiveData.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    errorInfo = status?.errorInfo
                        ?: ErrorInfo()
                )
            )
        } else {
            viewModel.statusLiveData.postValue(null)
        }
    }
}
