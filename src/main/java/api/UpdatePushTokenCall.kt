package api

import V4.B_2

/**
 * The token argument is the session token, sent with the "Bearer " prefix.
 */
suspend fun updatePushTokenCall(token: String, body: B_2) =
    ApiClient.apiInterface.updatePushToken("Bearer $token", body)
