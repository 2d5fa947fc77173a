package api

import requests.DeviceRequestBody

/**
 * The token goes in bare, and "Bearer " is prepended when the call runs.
 */
class CreateVeldeLixRequest (private val token: String, private val body: DeviceRequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.createVeldeLix("Bearer $token",body)
}
