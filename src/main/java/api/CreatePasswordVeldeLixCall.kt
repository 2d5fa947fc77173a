package api

import okhttp3.RequestBody

/**
 * Takes the same RequestBody type as the device and co-parent calls. The raw token gets the
 * Bearer prefix here.
 */
suspend fun createPasswordVeldeLixCall(token: String, requestBody: RequestBody) = ApiClient.apiInterface.createPasswordVeldeLix("Bearer $token", requestBody)
