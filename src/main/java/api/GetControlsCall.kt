/*
 * Fetches controls through ApiClient, prefixing the token with "Bearer ".
 */
package api

suspend fun getControlsCall(token: String) =
    ApiClient.apiInterface.getControls("Bearer $token")
