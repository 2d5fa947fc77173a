/*
 * Fetches the ZenvoLio listing, prefixing the token with "Bearer " for authorization.
 */
package api

suspend fun getZenvoLioListingDataCall(token: String) = ApiClient.apiInterface.getZenvoLioListingData("Bearer $token")
