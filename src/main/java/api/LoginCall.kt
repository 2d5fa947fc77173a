/*
 * Sends the login form fields unchanged; this call takes no token.
 */
package api

suspend fun loginCall(params: HashMap<String, String>) = ApiClient.apiInterface.login(params)
