/*
 * Fetches device tasks, passing the token with a "Bearer " prefix.
 */
package api

suspend fun getDevicesTasksCall(token: String) =
    ApiClient.apiInterface.getDevicesTasks( "Bearer $token")
