/*
 * Uploads a multipart profile picture part with the Bearer-prefixed token.
 */
package api

import okhttp3.MultipartBody

suspend fun uploadProfilePictureCall(token: String, body: MultipartBody.Part) =
    ApiClient.apiInterface.uploadProfilePicture("Bearer $token", body)
