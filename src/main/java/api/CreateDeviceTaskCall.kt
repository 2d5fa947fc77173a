/*
 * Forwards a RequestBody to createDeviceTask, sending the raw token as "Bearer <token>".
 */
package api

import okhttp3.RequestBody

suspend fun createDeviceTaskCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.createDeviceTask("Bearer $token", requestBody)
