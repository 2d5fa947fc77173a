package app.geofence.tasks

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import api.CreateVeldeLixRequest
import app.state.ResourceStatus
import app.state.UiState

class StringPostRequest(
    private val viewModel: VeldeLixViewModel,
    private val authToken: String,
    private val body: String
) {
    suspend fun run() {
        viewModel.liveData.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        // The body string is sent unchanged as JSON text.
        val response = viewModel.repository.execute {
            CreateVeldeLixRequest(
                authToken,
                body.toRequestBody("application/json; charset=utf-8".toMediaType())
            )()
        }
        // Only 204 is success, posted with the response code and no data. Otherwise a present
        // error is posted; with neither, the observer gets null.
        when {
            response?.code?.statusCode == 204 -> viewModel.liveData.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, response?.code)
            )
            response?.error != null -> viewModel.liveData.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.liveData.postValue(null)
        }
    }
}
