/*
 * Deletes a schedule and reports progress and outcome on deleteScheduleResult, logging the raw
 * result and the request as JSON along the way. The branches are checked in order, so typed data
 * beats a 200 or 204 code, which beats an error.
 */
package app.geofence.tasks

import android.util.Log

import api.deleteSchedulesCall

import app.dalnono.parental.control.parent.models.DeleteScheduleApiModel

import com.google.gson.Gson

import java.net.HttpURLConnection

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

suspend fun deleteScheduleCoroutine(
    viewModel: ScheduleViewModel,
    scheduleId: String,
    request: DeleteScheduleApiModel
) {
    viewModel.deleteScheduleResult.postValue(UiState(status = ResourceStatus.LOADING))
    val result = viewModel.repository.execute {
        deleteSchedulesCall(scheduleId, request)
    }
    Log.d(viewModel.logTag, "deleteScheduleModel: $result")
    Log.d(viewModel.logTag, "deleteScheduleModel: ${Gson().toJson(request)}")
    when {
        result is ApiResult && result.data is DeleteScheduleApiModel -> {
            viewModel.deleteScheduleResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = result.data
                )
            )
        }

        // A 200 or 204 without a DeleteScheduleApiModel body counts as success without a body. For
        // example, code 200 with an error set still posts SUCCESS_NO_RESPONSE.
        result is ApiResult && (
                result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT ||
                        result.code?.statusCode() == HttpURLConnection.HTTP_OK
                ) -> {
            viewModel.deleteScheduleResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    code = result.code ?: ResponseCode(0)
                )
            )
        }

        // Reached only with neither typed data nor a 200 or 204 code. Null is posted when there is
        // no error either.
        result is ApiResult && result.error != null -> {
            viewModel.deleteScheduleResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = result.error ?: ErrorResponse(0)
                )
            )
        }

        else -> viewModel.deleteScheduleResult.postValue(null)
    }
}
