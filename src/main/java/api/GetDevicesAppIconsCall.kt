package api

import V4.B_2

/**
 * The body passes through unchanged; the token gets the "Bearer " prefix.
 */
suspend fun getDevicesAppIconsCall(token: String, body: B_2) =
    ApiClient.apiInterface.getDevicesAppIcons("Bearer $token", body)
