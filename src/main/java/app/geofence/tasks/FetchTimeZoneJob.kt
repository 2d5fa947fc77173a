package app.geofence.tasks

import api.getTimeZonesCall
import app.dalnono.parental.control.parent.models.timezone.TimeZoneResponseModel
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.UpdateDeviceProfileModel
import app.network.ApiRepository
import kotlinx.coroutines.launch

/**
 * Coroutine Job: Fetch timezone and post result to LiveData.
 */
suspend fun fetchTimeZoneJob(viewModel: DeviceProfileViewModel, code: String) {

    // LOADING is posted before the request, so observers see it whatever the outcome.
    viewModel.result.postValue(UiState(ResourceStatus.LOADING, null, null, null))

    val apiResult = viewModel.repository.request { getTimeZonesCall(code) }
    val data      = apiResult?.data as? TimeZoneResponseModel

    // Order matters: a parsed body wins over a 204, and a 204 over an error. A null result, or an
    // unparsed body with no error, posts null.
    when {
        data != null ->
            viewModel.result.postValue(UiState(ResourceStatus.SUCCESS, data, null, null))

        apiResult?.responseCode?.code == 204 ->
            viewModel.result.postValue(UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, apiResult?.responseCode ?: ResponseCode(0)))

        apiResult?.error != null ->
            viewModel.result.postValue(UiState(ResourceStatus.ERROR, null, apiResult?.error ?: ErrorInfo(0), null))

        else ->
            viewModel.result.postValue(null)
    }
}

/**
 * (Kept beside its task, so that it builds together with the tasks it launches.)
 * A child device's profile: the time-zone list (into [result]) and the profile update (into [updateResult]).
 */
class DeviceProfileViewModel : ViewModel() {

    val repository = ApiRepository()

    /** Posted with the state of the time-zone request */
    val result = MutableLiveData<UiState?>()

    /** Posted with the state of the profile update */
    val updateResult = MutableLiveData<UiState?>()

    fun getTimeZones(token: String) {
        viewModelScope.launch { fetchTimeZoneJob(this@DeviceProfileViewModel, token) }
    }

    fun updateDeviceProfile(token: String, body: UpdateDeviceProfileModel) {
        viewModelScope.launch { updateDeviceProfileJob(this@DeviceProfileViewModel, token, body) }
    }
}
