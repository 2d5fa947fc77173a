/*
 * Posts the given model for userId and publishes the result on urlResult: LOADING, then SUCCESS
 * with a typed payload, SUCCESS_NO_RESPONSE on 204, ERROR, or null. The whole response is
 * serialized with Gson and logged only after the outcome is posted.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus
import app.state.ErrorInfo
import app.state.ResponseCode

import android.util.Log
import api.PostZenvoLioDataRequest

import app.dalnono.parental.control.parent.models.PostZenvoLioUrlApiModel

import com.google.gson.Gson

class PostZenvoLioUrlCoroutine(
    private val viewModel: ZenvoLioViewModel,
    private val userId: String,
    private val model: PostZenvoLioUrlApiModel
) {
    suspend fun run() {
        viewModel.urlResult.postValue(
            UiState(
                status = ResourceStatus.LOADING
            )
        )
        val response =
            viewModel.api.execute { PostZenvoLioDataRequest(userId, model)() }

        val responseData = response?.data

        // The payload must be of the same model type that was sent. Any other type falls through
        // to the code checks.
        if (responseData != null && responseData is PostZenvoLioUrlApiModel) {
            viewModel.urlResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = responseData
                )
            )
        } else {
            // Handle other cases
            val resCode = response?.responseCode
            // Unlike the delete coroutine, a bare 200 reply ends as null here, not as
            // SUCCESS_NO_RESPONSE.
            if (resCode?.code == 204) {
                viewModel.urlResult.postValue(
                    UiState(
                        status = ResourceStatus.SUCCESS_NO_RESPONSE,
                        resCode = resCode ?: ResponseCode()
                    )
                )
            } else if (response?.error != null) {
                viewModel.urlResult.postValue(
                    UiState(
                        status = ResourceStatus.ERROR,
                        error = response.error ?: ErrorInfo()
                    )
                )
            } else {
                viewModel.urlResult.postValue(null)
            }
        }

        // Gson serializes a null response to the text "null".
        val jsonObject = Gson().toJson(response)
        Log.d(viewModel.logTag, "postControlsSchedules: $jsonObject")
    }
}
