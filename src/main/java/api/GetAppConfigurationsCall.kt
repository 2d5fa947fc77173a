/*
 * Fetches app configurations, sending the token as a Bearer authorization value.
 */
package api

suspend fun getAppConfigurationsCall(token: String) =
    ApiClient.apiInterface.getAppConfigurations("Bearer $token")
