/*
 * Sends a GeoFencePlacesModel to updateGeoFenceLocationItem with a Bearer-prefixed token. This is
 * a different model from the GeoFenceModelPost used when adding a location.
 */
package api

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

class UpdateGeoFenceLocationRequest (private val token: String, private val geoFenceModel: GeoFencePlacesModel) {
    suspend operator fun invoke() = ApiClient.apiInterface.updateGeoFenceLocationItem("Bearer $token", geoFenceModel)
}
