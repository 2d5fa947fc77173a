/*
 * Uploads the given multipart part with the token through uploadProfilePictureCall on the
 * dashboard view model's apiClient. It posts LOADING to actionResult first, then one outcome:
 * SUCCESS_NO_RESPONSE carrying the response code on a 204, ERROR carrying the error, or null.
 */
package app.geofence.tasks

import api.uploadProfilePictureCall
import app.state.ResourceStatus
import app.state.UiState
import okhttp3.MultipartBody

class ActionPerformedCoroutine(private val viewModel: DashboardViewModel, private val token: String, private val body: MultipartBody.Part) {
    suspend fun execute() {
        viewModel.actionResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val response = viewModel.apiClient.send { uploadProfilePictureCall(token, body) }
        // The 204 test comes first, so a 204 reply that also carries an error is still posted as
        // success.
        if (response?.responseCode?.code == 204) {
            viewModel.actionResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    null,
                    null,
                    response.responseCode
                )
            )
        } else if (response?.error != null) {
            viewModel.actionResult.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    null,
                    response.error,
                    null
                )
            )
        } else {
            viewModel.actionResult.postValue(null)
        }
    }
}
