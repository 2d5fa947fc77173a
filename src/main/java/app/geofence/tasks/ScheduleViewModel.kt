/*
 * Holds one result LiveData per schedule call and launches the create and edit tasks in
 * viewModelScope. No method here starts the switch or delete calls; those LiveData are only held
 * for them.
 */
package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.network.ApiRepository
import app.state.UiState
import kotlinx.coroutines.launch

/**
 * The screen-time schedules: create (postResult), edit (fetchResult), switch on/off (deleteResult) and
 * delete (deleteScheduleResult), each posted by the task of this package that runs the call.
 */
class ScheduleViewModel : ViewModel() {
    val logTag = "ScheduleViewModel"
    val apiRepository = ApiRepository(20)
    /**
     * Another name for apiRepository; it is the same object.
     */
    val repository = apiRepository

    /**
     * Each one is null until its task posts a state, so observers must accept null.
     */
    val postResult = MutableLiveData<UiState?>()
    val fetchResult = MutableLiveData<UiState?>()
    val deleteResult = MutableLiveData<UiState?>()
    val deleteScheduleResult = MutableLiveData<UiState?>()

    /** Sends an edited schedule (PUT controls/schedules). */
    fun fetchGeofencingsResult(token: String, scheduleModel: ScheduleListModel) {
        // The task runs inside the launched coroutine, so clearing the view model cancels a
        // pending edit.
        viewModelScope.launch { fetchSchedulesJob(token, scheduleModel) }
    }

    /** Sends a new schedule (POST controls/schedules). */
    fun postGeofencingsResult(token: String, scheduleModel: ScheduleListModel) {
        viewModelScope.launch { postControlsSchedulesJob(token, scheduleModel) }
    }
}
