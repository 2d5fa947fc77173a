/*
 * Submits an in-app review for userId by wrapping the caller's JSON text in a request body, and
 * publishes the request's state on AppAlertViewModel.result.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import android.util.Log
import api.PostUserInAppReviewRequest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class PostAppApprovalCoroutine(
    private val viewModel: AppAlertViewModel,
    private val userId: String,
    private val jsonString: String
) {
    suspend fun run() {
        viewModel.result.postValue(UiState(status = ResourceStatus.LOADING))
        // The string goes into the body as is, with a UTF-8 JSON media type. It is not parsed or
        // checked here.
        val jsonObject = jsonString.toRequestBody("application/json; charset=utf-8".toMediaType())
        Log.d("AppAlertViewModelLoggerTag", "postInstallAppApproval: $jsonString")
        val response = viewModel.api.execute { PostUserInAppReviewRequest(userId, jsonObject)() }
        val code = response?.responseCode?.code
        // 204 is the only success. A reply carrying data, or any other code without an error, ends
        // as a null state.
        if (code == 204) {
            viewModel.result.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = response?.responseCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.result.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            viewModel.result.postValue(null)
        }
    }
}
