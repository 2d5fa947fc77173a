/*
 * Sends a push token update body, authorizing with "Bearer " plus the token.
 */
package api

import okhttp3.RequestBody

suspend fun updatePushTokenCall(token: String, body: RequestBody) =
    ApiClient.apiInterface.updatePushToken("Bearer $token", body)
