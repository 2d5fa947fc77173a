/*
 * Sends an UpdateParentProfileModel body as the profile update, with the token prefixed "Bearer ".
 */
package api

import app.dalnono.parental.control.parent.models.UpdateParentProfileModel

suspend fun updateParentProfileCall(token: String, body: UpdateParentProfileModel) =
    ApiClient.apiInterface.updateParentProfile("Bearer $token", body)
