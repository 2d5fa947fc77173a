/*
 * Fetches the family feed, prefixing the token with "Bearer " for authorization.
 */
package api

suspend fun getFamilyFeedsCall(token: String) = ApiClient.apiInterface.getFamilyFeeds("Bearer $token")
