/*
 * Posts family locator data in body with a "Bearer "-prefixed token.
 */
package api

import okhttp3.RequestBody

suspend fun postFamilyLocatorCall(token: String, body: RequestBody) = ApiClient.apiInterface.postFamilyLocator("Bearer $token", body)
