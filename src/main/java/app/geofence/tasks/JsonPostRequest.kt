/*
 * Posts a JSON body to the family-locator endpoint and reports through the view model's liveData:
 * LOADING, then success on 204, an error, or null.
 */
package app.geofence.tasks

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import api.postFamilyLocatorCall
import app.state.ResourceStatus
import app.state.UiState

class JsonPostRequest(
    private val viewModel: LocatorViewModel,
    private val authToken: String,
    private val body: JSONObject,
    private val successValue: Boolean
) {
    suspend fun run() {
        viewModel.liveData.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        // The JSONObject is serialized to a string and sent with a UTF-8 JSON media type.
        val response = viewModel.repository.execute {
            postFamilyLocatorCall(
                authToken,
                body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
        when {
            // Only a 204 counts as success, and its payload is the caller's successValue rather
            // than anything read from the response.
            response?.code?.statusCode == 204 -> viewModel.liveData.postValue(
                UiState(ResourceStatus.SUCCESS, successValue, null, null)
            )
            response?.error != null -> viewModel.liveData.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.liveData.postValue(null)
        }
    }
}
