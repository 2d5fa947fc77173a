/*
 * Logs the user out on the server with a "Bearer "-prefixed token.
 */
package api

suspend fun logoutUserCall(token: String) = ApiClient.apiInterface.logoutUser("Bearer $token")
