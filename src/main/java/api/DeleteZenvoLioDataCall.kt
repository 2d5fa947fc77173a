/*
 * Passes a DeleteZenvoLioApiModel to deleteZenvoLioData, and the caller's raw token gets the
 * "Bearer " prefix here.
 */
package api

import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel

suspend fun deleteZenvoLioDataCall(token: String, requestBody: DeleteZenvoLioApiModel) = ApiClient.apiInterface.deleteZenvoLioData("Bearer $token", requestBody)
