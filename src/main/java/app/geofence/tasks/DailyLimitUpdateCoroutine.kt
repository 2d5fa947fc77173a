/*
 * Saves a child's daily limit through the repository and posts its progress and outcome on
 * limitResult. LOADING comes first, then one state chosen by the order of the branches below.
 */
package app.geofence.tasks

import api.SetDailyLimitDataRequest

import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitUpdateModel

import java.net.HttpURLConnection

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

suspend fun dailyLimitUpdateCoroutine(
    viewModel: DailyLimitViewModel,
    childId: String,
    request: DailyLimitUpdateModel
) {
    viewModel.limitResult.postValue(UiState(status = ResourceStatus.LOADING))
    val result = viewModel.repository.execute {
        SetDailyLimitDataRequest(childId, request)()
    }
    when {
        result is ApiResult && result.data is DailyLimitUpdateModel -> {
            viewModel.limitResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = result.data as DailyLimitUpdateModel
                )
            )
        }

        // A 200 counts here as well as a 204. For example, a 200 result whose data is not a
        // DailyLimitUpdateModel becomes SUCCESS_NO_RESPONSE, and any error it carries is dropped.
        result is ApiResult && (
                result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT ||
                        result.code?.statusCode() == HttpURLConnection.HTTP_OK
                ) -> {
            viewModel.limitResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    code = result.code ?: ResponseCode(0)
                )
            )
        }

        // Only results whose code is neither 200 nor 204 reach this error check. Anything else,
        // including a result with no error, posts null.
        result is ApiResult && result.error != null -> {
            viewModel.limitResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = result.error ?: ErrorResponse(0)
                )
            )
        }

        else -> viewModel.limitResult.postValue(null)
    }
}
