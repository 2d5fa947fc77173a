/*
 * Fetches the geofence place list, prefixing the token with "Bearer " for authorization.
 */
package api

suspend fun getGeoFenceLocationListCall(token: String) = ApiClient.apiInterface.getGeoFenceLocationList("Bearer $token")
