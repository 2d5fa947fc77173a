/*
 * Sends a device task update from a raw RequestBody with a Bearer token.
 */
package api

import okhttp3.RequestBody

suspend fun updateDeviceTaskCall(token: String, body: RequestBody) =
    ApiClient.apiInterface.updateDeviceTask("Bearer $token", body)
