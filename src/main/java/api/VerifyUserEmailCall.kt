/*
 * Requests email verification, sending only the Bearer-prefixed token and no body.
 */
package api

suspend fun verifyUserEmailCall(token: String) =
    ApiClient.apiInterface.verifyUserEmail("Bearer $token")
