/*
 * Fetches location history, either all of it or for startDate, with a "Bearer "-prefixed token.
 */
package api

suspend fun getAllLocationHistoryCall(token: String) = ApiClient.apiInterface.getLocationHistory("Bearer $token")

suspend fun getLocationHistoryByDateCall(token: String, startDate: String) =
    ApiClient.apiInterface.getLocationHistory("Bearer $token", startDate)
