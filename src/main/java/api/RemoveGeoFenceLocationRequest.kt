package api

import requests.DeviceRequestBody

/**
 * The token goes in raw, and this call prepends "Bearer " before sending.
 */
class RemoveGeoFenceLocationRequest (private val token: String, private val body: DeviceRequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.removeGeoFenceLocationItem("Bearer $token", body)
}
