package api

import V4.B_2

/**
 * The "Bearer " prefix is added here, so pass the token without it.
 */
suspend fun updateToggleStatusCall(token: String, body: B_2) =
    ApiClient.apiInterface.updateToggleStatus("Bearer $token", body)
