/*
 * Sends a geo-fence state patch and reports its progress through the view model's veldeLixResult:
 * LOADING first, then one outcome chosen from the response.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelStatePatch
import com.google.gson.Gson
import app.binding.util.LibraryUtils
import api.stateGeoFenceLocationCall
import app.state.ResourceStatus
import app.state.UiState

class GeoFencePatchRequest(
    private val viewModel: GeoFenceListingViewModel,
    private val authToken: String,
    private val patch: GeoFenceModelStatePatch
) {
    suspend fun run() {
        viewModel.veldeLixResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val response = viewModel.repository.execute { stateGeoFenceLocationCall(authToken, patch) }
        // The safe calls give null when the response or its code is missing, so the code can never
        // equal 204 in that case.
        val code = response?.code?.statusCode
        // A 204 wins even if an error is also set. Otherwise a non-null error gives ERROR, and any
        // other case, including a null response, posts null.
        when {
            code == 204 -> viewModel.veldeLixResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    null,
                    null,
                    response?.code
                )
            )
            response?.error != null -> viewModel.veldeLixResult.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.veldeLixResult.postValue(null)
        }
        // The whole response is serialized and logged after the state is posted, on every path.
        LibraryUtils.logError(viewModel.tag, "response-> :  ${Gson().toJson(response)}")
    }
}
