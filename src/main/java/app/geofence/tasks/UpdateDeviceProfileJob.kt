/*
 * Sends a device profile update with the JWT through the DeviceProfileViewModel's repository and
 * posts its state to updateResult, which is separate from the time-zone result so the two requests
 * don't overwrite each other.
 */
package app.geofence.tasks

import api.updateDeviceInfoCall
import app.dalnono.parental.control.parent.models.UpdateDeviceProfileModel
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

/**
 * Coroutine Job: Update device profile and post result to LiveData.
 */
suspend fun updateDeviceProfileJob(
    viewModel: DeviceProfileViewModel,
    jwtToken: String,
    body: UpdateDeviceProfileModel
) {
    viewModel.updateResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))

    val apiResult = viewModel.repository.request {
        updateDeviceInfoCall(jwtToken, body)
    }

    when {
        // Only a 204 counts as success, and any body in the result is ignored; a result with
        // neither a 204 nor an error posts null.
        apiResult?.responseCode?.code == 204 ->
            viewModel.updateResult.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, apiResult?.responseCode ?: ResponseCode(0))
            )

        apiResult?.error != null ->
            viewModel.updateResult.postValue(
                UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null)
            )

        else ->
            viewModel.updateResult.postValue(null)
    }
}
