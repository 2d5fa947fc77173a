/*
 * Sends a toggle status update from a RequestBody, with the token prefixed "Bearer ".
 */
package api

import okhttp3.RequestBody

suspend fun updateToggleStatusCall(token: String, body: RequestBody) =
    ApiClient.apiInterface.updateToggleStatus("Bearer $token", body)
