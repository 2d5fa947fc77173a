/*
 * Calls restoreAccount with only the Bearer-prefixed token, taking the same argument as
 * RemoveAccountRequest.
 */
package api

class RestoreAccountRequest (private val token: String) {
    suspend operator fun invoke() = ApiClient.apiInterface.restoreAccount("Bearer $token")
}
