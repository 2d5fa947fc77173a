/*
 * Sends SetControlsDataRequest with the feature model for userId and publishes the state on
 * controlFeatureResult. A typed payload wins over every status code. Otherwise a 204, then an
 * error, then null decide the final state.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import api.SetControlsDataRequest
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel

internal class SetControlFeatureCoroutine(
    private val viewModel: DashboardViewModel,
    private val userId: String,
    private val model: SetControlFeatureApiModel
) {
    suspend fun run() {
        viewModel.controlFeatureResult.postValue(
            UiState(status = ResourceStatus.LOADING)
        )
        val response = viewModel.apiClient.execute {
            SetControlsDataRequest(userId, model)()
        }
        val responseData = response?.data
        // A payload of another type is ignored, and the method continues to the code checks as if
        // no data came back.
        if (responseData != null) {
            if (responseData is SetControlFeatureApiModel) {
                viewModel.controlFeatureResult.postValue(
                    UiState(
                        status = ResourceStatus.SUCCESS, data = responseData
                    )
                )
                return  // We got data, so we return
            }
        }

        // Handle other cases
        val resCode = response?.responseCode
        // For example, a 204 reply with an error set posts SUCCESS_NO_RESPONSE, while a 200 reply
        // without data or error posts null.
        if (resCode?.code == 204) {
            viewModel.controlFeatureResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = resCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.controlFeatureResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            viewModel.controlFeatureResult.postValue(null)
        }
    }
}
