/*
 * Fetches the co-parents list, passing the token as "Bearer <token>".
 */
package api

suspend fun getCoParentsListCall(token: String) =
    ApiClient.apiInterface.getCoParentsList("Bearer $token")
