/*
 * Fetches the home screen data with the token sent as "Bearer <token>".
 */
package api

suspend fun getHomeDataCall(token: String) = ApiClient.apiInterface.getHomeData("Bearer $token")
