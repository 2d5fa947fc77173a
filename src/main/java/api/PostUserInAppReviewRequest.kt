package api

import requests.DeviceRequestBody

/**
 * Pass the token without its "Bearer " prefix, because it is prepended here.
 */
class PostUserInAppReviewRequest (private val token: String, private val body: DeviceRequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.postUserInAppReview("Bearer $token",body)
}
