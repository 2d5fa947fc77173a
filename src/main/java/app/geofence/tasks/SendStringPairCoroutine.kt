/*
 * Sends two strings through sosResponsePostCall and mirrors the outcome on pairLiveData. It posts
 * LOADING before the call, SUCCESS_NO_RESPONSE with the response code on 204, ERROR with errorInfo
 * when present, and null otherwise.
 */
package app.geofence.tasks

import api.sosResponsePostCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

class SendStringPairCoroutine(
    private val viewModel: DashboardViewModel,
    private val firstValue: String,
    private val secondValue: String

) {
    suspend operator fun invoke() {
        // Because postValue hands values to the main thread, a call that finishes quickly may
        // replace LOADING before observers see it.
        viewModel.pairLiveData.postValue(UiState(ResourceStatus.LOADING))
        val pair =
            viewModel.apiClient.execute { sosResponsePostCall(firstValue, secondValue) }
        if (pair?.responseCode?.code == 204) {
            viewModel.pairLiveData.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    responseCode = pair?.responseCode ?: ResponseCode()
                )
            )
        } else if (pair?.errorInfo != null) {
            viewModel.pairLiveData.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    errorInfo = pair.errorInfo ?: ErrorInfo()
                )
            )
        } else {
            viewModel.pairLiveData.postValue(null)
        }
    }
}
