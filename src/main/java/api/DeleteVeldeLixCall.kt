/*
 * Wraps deleteVeldeLix, turning the raw token "abc" into "Bearer abc" before the call.
 */
package api

import okhttp3.RequestBody

suspend fun deleteVeldeLixCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.deleteVeldeLix("Bearer $token", requestBody)
