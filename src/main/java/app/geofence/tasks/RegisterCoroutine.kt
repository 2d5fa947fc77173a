/*
 * Sends the login form through loginCall and reports on the AuthViewModel's loginResult. Its login
 * method posts to the same LiveData, so observers cannot tell which call a state came from.
 */
package app.geofence.tasks

import api.loginCall

import app.dalnono.parental.control.parent.models.LoginResponseModel

import java.net.HttpURLConnection

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

suspend fun registerCoroutine(viewModel: AuthViewModel, params: HashMap<String, String>) {
    viewModel.loginResult.postValue(UiState(status = ResourceStatus.LOADING))
    val result = viewModel.repository.execute {
        // The call gets a new map built from params, not the caller's map itself.
        loginCall(HashMap(params.mapValues { it.value.toString() }))
    }
    when {
        result is ApiResult && result.data is LoginResponseModel -> {
            viewModel.loginResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = result.data
                )
            )
        }

        // Reached only without a LoginResponseModel. A 204 then wins over any error on the same
        // result.
        result is ApiResult && result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT -> {
            viewModel.loginResult.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS_NO_RESPONSE,
                    code = result.code ?: ResponseCode(0)
                )
            )
        }

        // Anything else, such as a result with no data, no 204 and no error, posts null.
        result is ApiResult && result.error != null -> {
            viewModel.loginResult.postValue(
                UiState(
                    status = ResourceStatus.ERROR,
                    error = result.error ?: ErrorResponse(0)
                )
            )
        }

        else -> viewModel.loginResult.postValue(null)
    }
}
