package api

import requests.DeviceRequestBody

/**
 * Shares DeviceRequestBody with the create call. Pass the token without a prefix.
 */
suspend fun deleteDeviceTaskCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.deleteDeviceTask("Bearer $token", requestBody)
