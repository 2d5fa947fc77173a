/*
 * Loads the app configuration and reports it through appConfigLiveData as a LOADING state followed
 * by one outcome. A body that parses as AppConfigResponse yields SUCCESS with that data. Otherwise
 * the HTTP code decides: 204 yields SUCCESS_NO_RESPONSE, and any other code yields ERROR with the
 * error info, or null when there is none.
 */
package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus

import api.getAppConfigurationsCall
import app.dalnono.parental.control.parent.models.appConfigResponseModel.AppConfigResponse
import java.net.HttpURLConnection

internal suspend fun fetchAppConfig(vm: AppRepository, authToken: String) {
    // Posted before the request so observers can show progress while the call suspends.
    vm.appConfigLiveData.postValue(UiState(ResourceStatus.LOADING))

    val apiResult = vm.apiClient.execute { getAppConfigurationsCall(authToken) }
    val data = apiResult?.data

    when {
        data is AppConfigResponse -> {
            vm.appConfigLiveData.postValue(
                UiState(
                    status = ResourceStatus.SUCCESS,
                    data = data,
                )
            )
            // Returning here skips the status-code branch, so a parsed body never posts a second
            // state.
            return
        }
    }

    when (apiResult?.responseCode?.code()) {
        HttpURLConnection.HTTP_NO_CONTENT -> {
            apiResult?.responseCode?.let { code ->
                vm.appConfigLiveData.postValue(
                    UiState(
                        status = ResourceStatus.SUCCESS_NO_RESPONSE,
                        code = code
                    )
                )
            }
        }

        else -> {
            apiResult?.errorInfo?.let { error ->
                vm.appConfigLiveData.postValue(
                    UiState(
                        status = ResourceStatus.ERROR,
                        error = error
                    )
                )
            } ?: vm.appConfigLiveData.postValue(null)
        }
    }
}
