package api

import okhttp3.RequestBody

/**
 * Shares RequestBody with the create call. Pass the token without a prefix.
 */
suspend fun deleteDeviceTaskCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.deleteDeviceTask("Bearer $token", requestBody)
