/*
 * Suspends while sending a GeoFenceModelPost to addGeoFenceLocationItem through the shared
 * ApiClient, with "Bearer " put before the token.
 */
package api

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelPost

class AddGeoFenceLocationRequest (private val token: String, private val geoFenceModel: GeoFenceModelPost) {
    suspend operator fun invoke() = ApiClient.apiInterface.addGeoFenceLocationItem("Bearer $token", geoFenceModel)
}
