/*
 * Sends a JSON string as the body of updateDeviceTaskCall for a device and reports the result
 * through primaryLiveData: LOADING first, then one outcome. HTTP 204 yields SUCCESS_NO_RESPONSE
 * with the code. Any other code yields ERROR with the error info, or null when there is none. The
 * response body is never read.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus

import api.updateDeviceTaskCall
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun postJsonToPrimaryChannel(
    vm: ApiViewModel,
    deviceId: String,
    json: String,
) {
    vm.primaryLiveData.postValue(UiState(ResourceStatus.LOADING))

    // The charset in the media type sets how OkHttp encodes the string.
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
    val call = suspend { updateDeviceTaskCall(deviceId, body) }
    val apiResult = vm.apiRepository.execute(call)

    // Any code other than 204, including a null apiResult, takes the else branch.
    when (apiResult?.responseCode?.code()) {
        HttpURLConnection.HTTP_NO_CONTENT -> {
            apiResult?.responseCode?.let { code ->
                vm.primaryLiveData.postValue(
                    UiState(
                        status = ResourceStatus.SUCCESS_NO_RESPONSE,
                        code = code
                    )
                )
            }
        }

        else -> {
            apiResult?.errorInfo?.let { error ->
                vm.primaryLiveData.postValue(
                    UiState(
                        status = ResourceStatus.ERROR,
                        error = error
                    )
                )
            } ?: vm.primaryLiveData.postValue(null)
        }
    }
}
