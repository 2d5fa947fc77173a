/*
 * A suspending wrapper that sends an ActionPerformedApiModelPayload to putActionPerformed and
 * passes the token with "Bearer " put before it.
 */
package api

import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload

class PutActionPerformedRequest (private val token: String, private val payload: ActionPerformedApiModelPayload) {
    suspend operator fun invoke() = ApiClient.apiInterface.putActionPerformed("Bearer $token",payload)
}
