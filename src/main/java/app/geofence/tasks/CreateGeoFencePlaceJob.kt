/*
 * Creates a geo-fence place on the server through the view model's repository and reports the
 * outcome on its locationResult LiveData: LOADING first, then SUCCESS, ERROR or null, followed by
 * a JSON log of the raw result.
 */
package app.geofence.tasks

import api.UpdateGeoFenceLocationRequest
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlaceResponse
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.binding.util.LibraryUtils
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.UiState
import com.google.gson.Gson

/**
 * Coroutine Job: Create a new geo-fence place on the server.
 */
suspend fun createGeoFencePlaceJob(
    viewModel: GeoFenceListingViewModel,
    jwt: String,
    place: GeoFencePlacesModel
) {
    viewModel.locationResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
    val apiResult = viewModel.repository
        .request { UpdateGeoFenceLocationRequest(jwt, place)() }

    when {
        // Data wins over error when both are set, and the as cast means data must be a
        // GeoFencePlaceResponse or this throws.
        apiResult?.data != null -> viewModel.locationResult.postValue(
            UiState(ResourceStatus.SUCCESS, apiResult?.data as GeoFencePlaceResponse, null, null)
        )
        apiResult?.error != null -> viewModel.locationResult.postValue(
            UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null)
        )
        else -> viewModel.locationResult.postValue(null)
    }
    LibraryUtils.logError(viewModel.TAG, "response-> :  " + Gson().toJson(apiResult))
}
