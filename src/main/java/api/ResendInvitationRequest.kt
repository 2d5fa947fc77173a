/*
 * Passes the caller's RequestBody and the Bearer-prefixed token to resendInvitationVeldeLix on the
 * shared ApiClient.
 */
package api

import okhttp3.RequestBody

class ResendInvitationRequest (private val token: String, private val body: RequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.resendInvitationVeldeLix("Bearer $token",body)
}
