/*
 * Sends an UpdateParentProfileModel through updateParentProfileCall for paramId and reports
 * progress and outcome on profileLiveData.
 */
package app.geofence.tasks

import api.updateParentProfileCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import app.dalnono.parental.control.parent.models.UpdateParentProfileModel

class UpdateParentProfileCoroutine(
    private val viewModel: DashboardViewModel,
    private val paramId: String,
    private val requestBody: UpdateParentProfileModel
) {
    suspend operator fun invoke() {
        // LOADING is posted before the suspending call so observers can show progress while it
        // runs.
        viewModel.profileLiveData.postValue(UiState(ResourceStatus.LOADING))

        val status =
            viewModel.apiClient.execute {
                updateParentProfileCall(paramId, requestBody)
            }

        // Branches are checked in order: code 204 wins even if errorInfo is also set, then
        // errorInfo gives ERROR, and anything else posts null, so observers must accept a null
        // value.
        if (status?.responseCode?.code == 204) {
            viewModel.profileLiveData.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    responseCode = status?.responseCode ?: ResponseCode()
                )
            )
        } else if (status?.errorInfo != null) {
            viewModel.profileLiveData.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    errorInfo = status.errorInfo ?: ErrorInfo()
                )
            )
        } else {
            viewModel.profileLiveData.postValue(null)
        }
    }
}
