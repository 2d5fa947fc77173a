package api

import requests.DeviceRequestBody

/**
 * Shares DeviceRequestBody with the create and delete co-parent calls. Pass the token without a
 * prefix.
 */
suspend fun updateVeldeLixCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.updateVeldeLix("Bearer $token", requestBody)
