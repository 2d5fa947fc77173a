/*
 * Sends a raw RequestBody to removeGeoFenceLocationItem. The caller builds that body and supplies
 * the token.
 */
package api

import okhttp3.RequestBody

class RemoveGeoFenceLocationRequest (private val token: String, private val body: RequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.removeGeoFenceLocationItem("Bearer $token", body)
}
