/*
 * Sends a delete request with the given model and publishes its state to the view model's
 * deleteResult: LOADING first, then one outcome picked in a fixed order.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import android.util.Log
import api.deleteZenvoLioDataCall

import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel

import com.google.gson.Gson

class DeleteZenvoLioCoroutine(
    private val viewModel: ZenvoLioViewModel,
    private val userId: String,
    private val model: DeleteZenvoLioApiModel
) {
    suspend fun run() {
        viewModel.deleteResult.postValue(UiState(status = ResourceStatus.LOADING))
        val response = viewModel.api.execute { deleteZenvoLioDataCall(userId, model) }
        Log.d(viewModel.logTag, "deleteScheduleModel: $response")
        val jsonObject = Gson().toJson(model)
        Log.d(viewModel.logTag, "deleteScheduleModel: $jsonObject")

        val responseData = response?.data

        // A payload of any other type does not count as SUCCESS and falls through to the
        // status-code checks.
        if (responseData != null && responseData is DeleteZenvoLioApiModel) {
            viewModel.deleteResult.postValue(UiState(status = ResourceStatus.SUCCESS, data = responseData))
            return
        }

        val resCode = response?.responseCode
        // Checked before the error, so a 204 or 200 reply that also carries an error still posts
        // SUCCESS_NO_RESPONSE.
        if (resCode?.code == 204 || (resCode?.code == 200 && response != null)) {
            viewModel.deleteResult.postValue(UiState(status = ResourceStatus.SUCCESS_NO_RESPONSE, resCode = resCode ?: ResponseCode()))
            return
        }

        if (response?.error != null) {
            viewModel.deleteResult.postValue(UiState(status = ResourceStatus.ERROR, error = response.error ?: ErrorInfo()))
            return
        }

        // Reached for a null response, or for one with no usable data, code or error.
        viewModel.deleteResult.postValue(null)
    }
}
