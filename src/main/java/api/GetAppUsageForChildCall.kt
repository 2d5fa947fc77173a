/*
 * Fetches app usage for one deviceId, with the token sent "Bearer "-prefixed.
 */
package api

suspend fun getAppUsageForChildCall(token: String, deviceId: String) =
    ApiClient.apiInterface.getAppUsage("Bearer $token", deviceId)
