package app.geofence.tasks

import api.SendChargeDeviceHitRequest
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Coroutine Job for posting child device data.
 *
 * On success  → ResourceStatus.SUCCESS_NO_RESPONSE  (HTTP 204)
 * On failure  → ResourceStatus.ERROR with the error info
 */
suspend fun postChildDataJob(
    viewModel: ChildDataViewModel,
    childId: String,
    deviceId: String,
    commaSeparatedData: String
) {
    // LOADING is posted before the body is built, so observers see it even if the request fails or
    // returns nothing.
    viewModel.result.postValue(UiState(ResourceStatus.LOADING, null, null, null))

    // The string is sent unchanged under a JSON media type; nothing here checks that its contents
    // are JSON.
    val body = commaSeparatedData.toRequestBody(
        "application/json; charset=utf-8".toMediaTypeOrNull()
    )

    val apiResult = viewModel.repository.request {
        SendChargeDeviceHitRequest(
            childId,
            deviceId,
            body,
        )()
    }

    when {
        // HTTP 204 — posted successfully, no body returned
        apiResult?.responseCode?.code == 204 ->
            viewModel.result.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, apiResult?.responseCode ?: ResponseCode(0))
            )

        // Error returned by the call
        apiResult?.error != null ->
            viewModel.result.postValue(
                UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null)
            )

        // Nothing usable in the result
        else ->
            viewModel.result.postValue(null)
    }
}
