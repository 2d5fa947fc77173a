/*
 * Fetches the getVeldeLixTypes data, prefixing the token with "Bearer ".
 */
package api

suspend fun getVeldeLixTypesCall(token: String) =
    ApiClient.apiInterface.getVeldeLixTypes("Bearer $token")
