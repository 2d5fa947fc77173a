/*
 * When invoked, sends a SetControlFeatureApiModel to setControlsData through ApiClient, adding the
 * "Bearer " prefix to the token.
 */
package api

import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel

class SetControlsDataRequest (private val token: String, private val model: SetControlFeatureApiModel) {
    suspend operator fun invoke() = ApiClient.apiInterface.setControlsData("Bearer $token",model)
}
