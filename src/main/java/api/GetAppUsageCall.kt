/*
 * Fetches app usage, passing the token with a "Bearer " prefix.
 */
package api

suspend fun getAppUsageCall(token: String) =
    ApiClient.apiInterface.getAppUsage("Bearer $token")
