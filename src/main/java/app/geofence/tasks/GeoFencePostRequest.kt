/*
 * Creates a geo-fence place and reports progress in the view model's locationResult: LOADING, then
 * SUCCESS with the returned place, ERROR with the error, or null.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelPost
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlaceResponse
import com.google.gson.Gson
import app.binding.util.LibraryUtils
import api.AddGeoFenceLocationRequest
import app.state.ResourceStatus
import app.state.UiState

class GeoFencePostRequest(
    private val viewModel: GeoFenceListingViewModel,
    private val authToken: String,
    private val post: GeoFenceModelPost
) {
    suspend fun run() {
        viewModel.locationResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        // The request object is built and then invoked inside repository.execute; the response may
        // be null, as the safe calls below allow.
        val response = viewModel.repository.execute { AddGeoFenceLocationRequest(authToken, post)() }
        when {
            // Data is checked before error, so a response carrying both is reported as success.
            response?.data != null -> viewModel.locationResult.postValue(
                UiState(ResourceStatus.SUCCESS, response.data as GeoFencePlaceResponse, null, null)
            )
            response?.error != null -> viewModel.locationResult.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.locationResult.postValue(null)
        }
        LibraryUtils.logError(viewModel.tag, "response-> :  ${Gson().toJson(response)}")
    }
}
