package api

import requests.DeviceRequestBody

/**
 * Pass the raw token. This call adds the "Bearer " prefix, so a prefixed token would be sent
 * twice.
 */
suspend fun createDeviceTaskCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.createDeviceTask("Bearer $token", requestBody)
