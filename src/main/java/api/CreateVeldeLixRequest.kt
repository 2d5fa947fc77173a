/*
 * Suspends while sending a caller-built RequestBody to createVeldeLix with a Bearer-prefixed
 * token.
 */
package api

import okhttp3.RequestBody

class CreateVeldeLixRequest (private val token: String, private val body: RequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.createVeldeLix("Bearer $token",body)
}
