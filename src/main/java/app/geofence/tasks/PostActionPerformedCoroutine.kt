/*
 * Sends PutActionPerformedRequest with the payload for userId and reports progress on
 * actionPerformedResult: LOADING before the call, one final state after it.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import api.PutActionPerformedRequest
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload

internal class PostActionPerformedCoroutine(
    private val viewModel: DashboardViewModel,
    private val userId: String,
    private val jsonObject: ActionPerformedApiModelPayload
) {
    suspend fun run() {
        // postValue delivers on the main thread. If the final state is posted before that happens,
        // observers may only ever receive the final state.
        viewModel.actionPerformedResult.postValue(UiState(status = ResourceStatus.LOADING))
        val response = viewModel.apiClient.execute { PutActionPerformedRequest(userId, jsonObject)() }
        val code = response?.responseCode?.code
        // Status 204 decides success before the error is looked at, and response data is not read.
        if (code == 204) {
            viewModel.actionPerformedResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    resCode = response?.responseCode ?: ResponseCode()
                )
            )
        } else if (response?.error != null) {
            viewModel.actionPerformedResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = response.error ?: ErrorInfo()
                )
            )
        } else {
            viewModel.actionPerformedResult.postValue(null)
        }
    }
}
