/*
 * Loads an account's details for the dashboard and reports on the view model's accountResult. It
 * posts a LOADING state first, then one final state picked from the result.
 */
package app.geofence.tasks

import api.getAccountDetailsCall

import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel

import java.net.HttpURLConnection

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

suspend fun accountDetailsCoroutine(
    viewModel: DashboardViewModel,
    account: String,
) {
    // postValue hands values to the main thread. If the final state is posted before that runs,
    // observers may see only the final state and never LOADING.
    viewModel.accountResult.postValue(UiState(status = ResourceStatus.LOADING))
    val result = viewModel.apiClient.execute {
        getAccountDetailsCall(account)
    }
    when {
        result is ApiResult && result.data is AccountResponseModel -> {
            viewModel.accountResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = result.data
                )
            )
        }

        // Reached only when data is not an AccountResponseModel. A 204 here wins over any error
        // that the same result also carries.
        result is ApiResult && result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT -> {
            viewModel.accountResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    code = result.code ?: ResponseCode(0)
                )
            )
        }

        result is ApiResult && result.error != null -> {
            viewModel.accountResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = result.error ?: ErrorResponse(0)
                )
            )
        }

        else -> viewModel.accountResult.postValue(null)
    }
}
