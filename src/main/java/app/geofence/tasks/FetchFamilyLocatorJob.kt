/*
 * Fetches the family locator for a JWT and posts the request's state to the LocatorViewModel's
 * result LiveData, with LOADING posted before the call so observers can show progress.
 */
package app.geofence.tasks

import api.getFamilyLocatorCall
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorGetModel
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

/**
 * Coroutine Job: Fetch family locator and post result to LiveData.
 */
suspend fun fetchFamilyLocatorJob(viewModel: LocatorViewModel, jwtToken: String) {
    viewModel.result.postValue(UiState(ResourceStatus.LOADING, null, null, null))
    val apiResult = viewModel.repository.request { getFamilyLocatorCall(jwtToken) }
    val data      = apiResult?.data as? FamilyLocatorGetModel

    when {
        data != null ->
            viewModel.result.postValue(UiState(ResourceStatus.SUCCESS, data, null, null))

        // Reached only when data is null or not a FamilyLocatorGetModel, so a 204 with no body is
        // reported as SUCCESS_NO_RESPONSE carrying the response code.
        apiResult?.responseCode?.code == 204 ->
            viewModel.result.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, apiResult?.responseCode ?: ResponseCode(0)))

        apiResult?.error != null ->
            viewModel.result.postValue(UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null))

        else ->
            viewModel.result.postValue(null)
    }
}
