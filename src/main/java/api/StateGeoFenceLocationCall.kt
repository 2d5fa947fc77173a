/*
 * Sends a geofence state patch; the token is prefixed with "Bearer " for authorization.
 */
package api

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelStatePatch

suspend fun stateGeoFenceLocationCall(token: String, body: GeoFenceModelStatePatch) =
    ApiClient.apiInterface.stateGeoFenceLocationItem("Bearer $token", body)
