/*
 * Sends the SetLanguageModel through setUserLanguageCall for parentId and publishes the result on
 * updateLanguageLiveData. It follows the same sequence as the other dashboard tasks: LOADING, then
 * 204 success, error or null.
 */
package app.geofence.tasks

import api.setUserLanguageCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import app.dalnono.parental.control.parent.models.SetLanguageModel

class UpdateLanguageCoroutine(
    private val viewModel: DashboardViewModel,
    private val parentId: String,
    private val requestBody: SetLanguageModel
) {
    suspend operator fun invoke() {
        viewModel.updateLanguageLiveData.postValue(UiState(ResourceStatus.LOADING))
        val status =
            viewModel.apiClient.execute {
                setUserLanguageCall(parentId, requestBody)
            }

        // Success needs exactly code 204. A null status makes this comparison false and, with no
        // errorInfo to read, leads to posting null.
        if (status?.responseCode?.code == 204) {
            viewModel.updateLanguageLiveData.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    responseCode = status?.responseCode ?: ResponseCode()
                )
            )
        } else if (status?.errorInfo != null) {
            viewModel.updateLanguageLiveData.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    errorInfo = status.errorInfo ?: ErrorInfo()
                )
            )
        } else {
            viewModel.updateLanguageLiveData.postValue(null)
        }
    }
}
