/*
 * Sends an UpdateToggleStateApiModel body to updateToggleStateSST with a Bearer-prefixed token.
 */
package api

import app.dalnono.parental.control.parent.models.UpdateToggleStateApiModel

suspend fun updateToggleStateSstCall(token: String, body: UpdateToggleStateApiModel) =
    ApiClient.apiInterface.updateToggleStateSST("Bearer $token", body)
