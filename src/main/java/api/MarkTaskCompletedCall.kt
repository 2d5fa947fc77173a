/*
 * Posts a task completion in requestBody with a "Bearer "-prefixed token.
 */
package api

import okhttp3.RequestBody

suspend fun markTaskCompletedCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.markTaskCompleted("Bearer $token", requestBody)
