package app.geofence.tasks

import api.getCoParentsListCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiRepository
import kotlinx.coroutines.launch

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

/**
 * (Kept beside its task, so that it builds together with the tasks it launches.)
 * The co-parents: the list and the types from the server, removal, the invitation's password and
 * resending the invitation, each posting its state to its own LiveData.
 */
open class DeviceViewModel : ViewModel() {

    val repository = ApiRepository()

    val veldeLixResult = MutableLiveData<UiState?>()
    val veldeLixTypeResult = MutableLiveData<UiState?>()
    val sendRequestResult = MutableLiveData<UiState?>()
    val submitJsonResult = MutableLiveData<UiState?>()
    val submitLocationResult = MutableLiveData<UiState?>()

    fun getCoParents(token: String) {
        viewModelScope.launch { FetchVeldeLixCoroutine(this@DeviceViewModel, token)() }
    }

    fun getCoParentTypes(token: String) {
        viewModelScope.launch { FetchVeldeLixTypeCoroutine(this@DeviceViewModel, token)() }
    }
}
