package api

import okhttp3.RequestBody

/**
 * Shares RequestBody with the create and delete co-parent calls. Pass the token without a
 * prefix.
 */
suspend fun updateVeldeLixCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.updateVeldeLix("Bearer $token", requestBody)
