/*
 * Requests a QR code for a token and posts a LOADING state, then the outcome, on the dashboard
 * view model's qrCodeResult.
 */
package app.geofence.tasks

import api.generateQrCodeCall

import app.dalnono.parental.control.parent.models.GenerateQrCodeModel

import java.net.HttpURLConnection

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

suspend fun generateQrCodeCoroutine(
    viewModel: DashboardViewModel,
    token: String,
) {
    viewModel.qrCodeResult.postValue(UiState(status = ResourceStatus.LOADING))
    val result = viewModel.apiClient.execute {
        generateQrCodeCall(token)
    }
    when {
        // Branch order decides the outcome: typed data first, then a 204 code, then an error. A
        // result matching none of them posts null, which observers receive as a null state.
        result is ApiResult && result.data is GenerateQrCodeModel -> {
            viewModel.qrCodeResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = result.data
                )
            )
        }

        // Only 204 counts here, so a 200 without a GenerateQrCodeModel body falls through to the
        // error check.
        result is ApiResult && result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT -> {
            viewModel.qrCodeResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    code = result.code ?: ResponseCode(0)
                )
            )
        }

        result is ApiResult && result.error != null -> {
            viewModel.qrCodeResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = result.error ?: ErrorResponse(0)
                )
            )
        }

        else -> viewModel.qrCodeResult.postValue(null)
    }
}
