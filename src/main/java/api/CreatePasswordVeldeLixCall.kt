package api

import requests.DeviceRequestBody

/**
 * Takes the same DeviceRequestBody type as the device and co-parent calls. The raw token gets the
 * Bearer prefix here.
 */
suspend fun createPasswordVeldeLixCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.createPasswordVeldeLix("Bearer $token", requestBody)
