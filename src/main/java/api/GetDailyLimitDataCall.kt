/*
 * Fetches daily limit data, passing "Bearer " plus the token to ApiClient.
 */
package api

suspend fun getDailyLimitDataCall(token: String) =
    ApiClient.apiInterface.getDailyLimitData("Bearer $token")
