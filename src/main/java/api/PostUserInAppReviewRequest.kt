/*
 * Sends a raw RequestBody to postUserInAppReview, with "Bearer " put before the given token.
 */
package api

import okhttp3.RequestBody

class PostUserInAppReviewRequest (private val token: String, private val body: RequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.postUserInAppReview("Bearer $token",body)
}
