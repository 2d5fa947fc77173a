/*
 * Sends a JSON task to the server for TaskAlertViewModel and reports the outcome in
 * createTaskResult. It posts LOADING first, then SUCCESS_NO_RESPONSE with the status code on 204,
 * ERROR with the server error, or null otherwise.
 */
package app.geofence.tasks

import api.createDeviceTaskCall
import app.state.ResourceStatus
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PostJsonTask(
    private val viewModel: TaskAlertViewModel,
    private val authToken: String,
    private val requestBody: String
) {
    suspend fun run() {
        viewModel.createTaskResult.postValue(
            UiState(ResourceStatus.LOADING, null, null, null)
        )

        // Build request body from JSON string
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaType())

        val result = viewModel.apiClient.execute {
            createDeviceTaskCall(authToken, body)
        }

        // Only status 204 counts as success here, so any other code with no error set, such as 200
        // or 201, ends in the null post below.
        result?.code?.let { code ->
            if (code.code() == 204) {
                viewModel.createTaskResult.postValue(
                    UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, result.code)
                )
                return
            }
        }

        result?.error?.let {
            viewModel.createTaskResult.postValue(
                UiState(ResourceStatus.ERROR, null, it, null)
            )
            return
        }

        // fallback safety
        viewModel.createTaskResult.postValue(null)
    }
}
