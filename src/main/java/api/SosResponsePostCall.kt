/*
 * Forwards params and a "Bearer "-prefixed token to sosResponsePost, taking params first and token
 * second.
 */
package api

suspend fun sosResponsePostCall(params: String, token: String) = ApiClient.apiInterface.sosResponsePost(params,"Bearer $token")
