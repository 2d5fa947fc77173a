package api

import requests.DeviceRequestBody

/**
 * Pass the raw token. "Bearer " is added before the header is sent.
 */
suspend fun deleteVeldeLixCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.deleteVeldeLix("Bearer $token", requestBody)
