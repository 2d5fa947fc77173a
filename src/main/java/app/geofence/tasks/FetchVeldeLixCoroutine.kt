package app.geofence.tasks

import api.getCoParentsListCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixResponse

/**
 * No LOADING state is posted. veldeLixResult gets SUCCESS only for a VeldeLixResponse, ERROR when
 * an error is present, otherwise null.
 */
class FetchVeldeLixCoroutine(private val viewModel: DeviceViewModel, private val token: String) {
    suspend 
    operator fun invoke() {
        val result = viewModel.repository.execute { getCoParentsListCall(token) }

        // A non-null result of any other type falls through to the error or null branch.
        if (result?.data is VeldeLixResponse) {

            viewModel.veldeLixResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS,
                    result?.data,
                    null,
                    null
                )
            )
        } else {
            if (result?.error != null) {

                viewModel.veldeLixResult.postValue(
                    UiState(
                        ResourceStatus.ERROR,
                        null,
                        result?.error?:ErrorInfo(0),
                        null
                    )
                )
            } else {
                viewModel.veldeLixResult.postValue(null)
            }
        }
    }

}
