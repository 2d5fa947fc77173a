/*
 * Posts a task rejection in requestBody with a "Bearer "-prefixed token.
 */
package api

import okhttp3.RequestBody

suspend fun markTaskRejectCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.markTaskReject("Bearer $token", requestBody)
