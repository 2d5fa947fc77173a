package api

import V4.B_2

/**
 * Callers pass the bare token; the "Bearer " prefix is added here.
 */
suspend fun updateDeviceTaskCall(token: String, body: B_2) =
    ApiClient.apiInterface.updateDeviceTask("Bearer $token", body)
