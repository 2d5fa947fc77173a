/*
 * Requests device app icons with a caller-built RequestBody and Bearer-prefixed token.
 */
package api

import okhttp3.RequestBody

suspend fun getDevicesAppIconsCall(token: String, body: RequestBody) =
    ApiClient.apiInterface.getDevicesAppIcons("Bearer $token", body)
