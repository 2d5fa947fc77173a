/*
 * Fetches controls schedules, prefixing the token with "Bearer " before delegating.
 */
package api

suspend fun getControlsSchedulesCall(token: String) =
    ApiClient.apiInterface.getControlsSchedules("Bearer $token")
