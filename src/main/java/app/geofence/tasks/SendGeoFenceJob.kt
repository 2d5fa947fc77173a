/*
 * Serializes a GeoFencePlacesModelDell with Gson and sends it as the JSON body of a
 * RemoveGeoFenceLocationRequest, then posts the outcome to the view model's veldeLixTypeResult
 * LiveData. No LOADING state is posted, and both the body and the raw result are logged.
 */
package app.geofence.tasks

import api.RemoveGeoFenceLocationRequest
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModelDell
import app.binding.util.LibraryUtils
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Coroutine Job: Send geo-fence data to server.
 */
suspend fun sendGeoFenceJob(
    geoFenceModel: GeoFencePlacesModelDell,
    viewModel: GeoFenceListingViewModel,
    jwtToken: String
) {
    val TAG = viewModel.TAG
    val g = Gson()
    val geoFencePlacesReq = g.toJson(geoFenceModel)
    val requestBody = geoFencePlacesReq.toRequestBody(
        "application/json; charset=utf-8".toMediaTypeOrNull()
    )
    LibraryUtils.logError(TAG, "data-> :  $geoFencePlacesReq")

    val apiResult = viewModel.repository.request {
        RemoveGeoFenceLocationRequest(jwtToken, requestBody)()
    }
    // A null code becomes the string "null" and fails this check.
    val isSuccessNoContent = apiResult?.responseCode?.code.toString().contains("204")

    when {
        // Success carries ResponseCode(0), not the received code; every other result posts ERROR,
        // with ErrorInfo(0) when no error was returned.
        isSuccessNoContent ->
            viewModel.veldeLixTypeResult.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, ResponseCode(0))
            )
        else ->
            viewModel.veldeLixTypeResult.postValue(
                UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null)
            )
    }
    LibraryUtils.logError(TAG, "response-> :  $apiResult")
}
