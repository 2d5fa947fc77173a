/*
 * Passes the string map unchanged to signUp, and no token is sent.
 */
package api

import java.util.HashMap

suspend fun signUpCall(params: HashMap<String, String>) = ApiClient.apiInterface.signUp(params)
