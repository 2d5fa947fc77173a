/*
 * Wraps the JSON text in a UTF-8 JSON request body, sends it with the token through
 * updatePushTokenCall and posts the result to configResult, which MainActivity reads as
 * savePushResponseData. LOADING goes out before the request, and exactly one further value is
 * posted after it.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.models.appConfigResponseModel.AppConfigResponse
import api.updatePushTokenCall
import app.state.ResourceStatus
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AppConfigCoroutine(private val viewModel: DashboardViewModel, private val token: String, private val json: String) {
    suspend fun execute() {
        viewModel.configResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val contentType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(contentType)
        val response = viewModel.apiClient.send { updatePushTokenCall(token, requestBody) }
        // A null response makes response?.data null, so it takes the else branch and ends in the
        // final null post.
        when (response?.data) {
            is AppConfigResponse -> {
                // Observers get only true as data, not the parsed AppConfigResponse.
                viewModel.configResult.postValue(
                    UiState(
                        ResourceStatus.SUCCESS,
                        true,
                        null,
                        null
                    )
                )
            }

            else -> {
                // Without AppConfigResponse data, a 204 wins over an error, and a reply with
                // neither is posted as null.
                if (response?.responseCode?.code == 204) {
                    viewModel.configResult.postValue(
                        UiState(
                            ResourceStatus.SUCCESS_NO_RESPONSE,
                            null,
                            null,
                            response.responseCode
                        )
                    )
                } else if (response?.error != null) {
                    viewModel.configResult.postValue(
                        UiState(
                            ResourceStatus.ERROR,
                            null,
                            response.error,
                            null
                        )
                    )
                } else {
                    viewModel.configResult.postValue(null)
                }
            }
        }
    }
}
