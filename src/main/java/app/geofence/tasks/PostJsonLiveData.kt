/*
 * Sends a JSON body to the given url through the mark-task-completed call and publishes the result
 * on actionLiveData, starting with a loading state.
 */
package app.geofence.tasks

import api.markTaskCompletedCall
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PostJsonLiveData(
    private val repo: ApiViewModel,
    private val url: String,
    private val jsonBody: String
) {
    suspend operator fun invoke() {
        repo.actionLiveData.postValue(UiState.loading())
        val body = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())
        val it = repo.repo.request {
            markTaskCompletedCall(
                url, body
            )
        }
        // Only 204 counts as success. Any other code falls through to the error branch, and to
        // null when there is no error.
        it?.responseCode?.let {
            if (it.code() == 204) {
                repo.actionLiveData.postValue(UiState.successWithoutResponse(it))

                return
            }
        }
        it?.error?.let {
            repo.actionLiveData.postValue(
                UiState.error(
                    it
                )
            )
        } ?: run {
            repo.actionLiveData.postValue(null)
        }
    }
}
