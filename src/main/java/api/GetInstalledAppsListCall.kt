/*
 * Fetches the installed-apps list, prefixing the token with "Bearer " for authorization.
 */
package api

suspend fun getInstalledAppsListCall(token: String) = ApiClient.apiInterface.getInstalledAppsList("Bearer $token")
