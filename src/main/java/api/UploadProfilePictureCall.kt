package api

import V4.v_2

/**
 * The body is forwarded unchanged; only the token gains the "Bearer " prefix.
 */
suspend fun uploadProfilePictureCall(token: String, body: v_2) =
    ApiClient.apiInterface.uploadProfilePicture("Bearer $token", body)
