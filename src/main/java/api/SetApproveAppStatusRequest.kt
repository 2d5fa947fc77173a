/*
 * Sends the caller-built RequestBody to setApproveAppStatus with the token prefixed by "Bearer ".
 */
package api

import okhttp3.RequestBody

class SetApproveAppStatusRequest (private val token: String, private val body: RequestBody) {
    suspend operator fun invoke() = ApiClient.apiInterface.setApproveAppStatus("Bearer $token",body)
}
