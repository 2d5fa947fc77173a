/*
 * Fetches account details through getAccountDetails, passing "Bearer " plus the raw token.
 */
package api

suspend fun getAccountDetailsCall(token: String) = ApiClient.apiInterface.getAccountDetails("Bearer $token")
