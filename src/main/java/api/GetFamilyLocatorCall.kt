/*
 * Fetches family locator data with the token sent as "Bearer <token>".
 */
package api

suspend fun getFamilyLocatorCall(token: String) = ApiClient.apiInterface.getFamilyLocator("Bearer $token")
