/*
 * Calls removeAccount with only the Bearer-prefixed token, so it sends no body or identifier.
 */
package api

class RemoveAccountRequest (private val token: String) {
    suspend operator fun invoke() = ApiClient.apiInterface.removeAccount("Bearer $token")
}
