/*
 * Fetches the time-zone list with the token sent as "Bearer <token>".
 */
package api

suspend fun getTimeZonesCall(token: String) = ApiClient.apiInterface.getTimeZones("Bearer $token")
