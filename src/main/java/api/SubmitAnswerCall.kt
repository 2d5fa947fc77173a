package api

import requests.DeviceRequestBody

/**
 * Uses a DeviceRequestBody. "Bearer " is added to the raw token passed in.
 */
suspend fun submitAnswerCall(token: String, requestBody: DeviceRequestBody) = ApiClient.apiInterface.submitAnswer("Bearer $token", requestBody)
