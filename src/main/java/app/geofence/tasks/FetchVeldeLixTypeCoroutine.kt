/*
 * Fetches the co-parent types through the view model's ApiRepository and publishes the outcome on
 * DeviceViewModel.veldeLixTypeResult. DeviceViewModel.getCoParentTypes starts it in
 * viewModelScope.
 */
package app.geofence.tasks

import api.getVeldeLixTypesCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypeResponse

/**
 * No LOADING state is posted. veldeLixTypeResult gets SUCCESS only for a VeldeLixTypeResponse,
 * ERROR when an error is present, otherwise null.
 */
class FetchVeldeLixTypeCoroutine(private val viewModel: DeviceViewModel, private val token: String) {
    suspend 
    operator fun invoke() {
        // execute may return null, and every check below uses safe calls, so a null result ends in
        // the null post.
        val result = viewModel.repository.execute { getVeldeLixTypesCall(token) }

        // Data of any other type with no error also falls through to the null post.
        if (result?.data is VeldeLixTypeResponse) {

            viewModel.veldeLixTypeResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS,
                    result?.data,
                    null,
                    null
                )
            )
        } else {
            if (result?.error != null) {

                viewModel.veldeLixTypeResult.postValue(
                    UiState(
                        ResourceStatus.ERROR,
                        null,
                        result?.error?:ErrorInfo(0),
                        null
                    )
                )
            } else {
                // Observers receive a null UiState here, so they must handle null as well as
                // SUCCESS and ERROR.
                viewModel.veldeLixTypeResult.postValue(null)
            }
        }
    }

}
