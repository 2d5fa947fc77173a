package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.UiState
import kotlinx.coroutines.launch
import app.network.ApiRepository

/**
 * Holds the state of the child data request and starts it.
 */
class ChildDataViewModel : ViewModel() {

    /** Posted with the state of the child data request */
    val result = MutableLiveData<UiState>()

    val repository = ApiRepository(20)

    /**
     * Each call launches its own coroutine in viewModelScope, so overlapping sends all post to the
     * same result and are cancelled when the ViewModel is cleared.
     */
    fun sendChildData(childId: String, deviceId: String, commaSeparatedData: String) {
        viewModelScope.launch {
            postChildDataJob(this@ChildDataViewModel, childId, deviceId, commaSeparatedData)
        }
    }
}
