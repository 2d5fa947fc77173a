package api

import okhttp3.RequestBody

/**
 * Uses a RequestBody. "Bearer " is added to the raw token passed in.
 */
suspend fun submitAnswerCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.submitAnswer("Bearer $token", requestBody)
