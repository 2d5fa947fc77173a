/*
 * Sends the SetLanguageModel through setTargetLanguageCall with paramId and reports the result on
 * setLanguageLiveData. It posts LOADING, then SUCCESS_NO_RESPONSE on 204, ERROR carrying
 * errorInfo, or null when neither holds.
 */
package app.geofence.tasks

import api.setTargetLanguageCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import app.dalnono.parental.control.parent.models.SetLanguageModel

class SetLanguageCoroutine(

    private val viewModel: DashboardViewModel,
    private val paramId: String,
    private val requestBody: SetLanguageModel

) {
    suspend operator fun invoke() {
        viewModel.setLanguageLiveData.postValue(UiState(ResourceStatus.LOADING))

        val status =
            viewModel.apiClient.execute {
                setTargetLanguageCall(paramId, requestBody)
            }

        // A 200 or a null result does not count as success here, and without errorInfo it ends in
        // the null branch, which observers must handle.
        if (status?.responseCode?.code == 204) {
            viewModel.setLanguageLiveData.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    responseCode = status?.responseCode ?: ResponseCode()
                )
            )
        } else if (status?.errorInfo != null) {
            viewModel.setLanguageLiveData.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    errorInfo = status.errorInfo ?: ErrorInfo()
                )
            )
        } else {
            viewModel.setLanguageLiveData.postValue(null)
        }

    }
}
