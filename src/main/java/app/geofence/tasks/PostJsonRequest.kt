/*
 * Sends the token string as a JSON request body to the delete-device-task call under the given
 * label, reporting loading and the outcome on resultLiveData.
 */
package app.geofence.tasks

import api.deleteDeviceTaskCall
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PostJsonRequest(
    private val repo: ApiViewModel,
    private val label: String,
    private val token : String
){
    suspend operator fun invoke() {
        repo.resultLiveData.postValue(UiState.loading())
        val body = token.toRequestBody("application/json; charset=utf-8".toMediaType())
        val it = repo.repo.request {
            deleteDeviceTaskCall(
                label,
                body
            )
        }
        // Inside let, it is the response code and shadows the outer response. A 204 posts a
        // bodiless success and stops here.
        it?.responseCode?.let {
            if (it.code() == 204) {
                repo.resultLiveData.postValue(UiState.successWithoutResponse(it))

                return
            }
        }
        it?.error?.let {
            repo.resultLiveData.postValue(
                UiState.error(
                    it
                )
            )
        } ?: run {
            repo.resultLiveData.postValue(null)
        }
    }
}
