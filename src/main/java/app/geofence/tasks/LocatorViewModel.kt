/*
 * Holds the map screen's LiveData and the polling timer, and starts the dashboard load and the
 * tracker start and stop calls in viewModelScope. The tasks post to dashboardResult and
 * familyLocators, and the screen reads these through read-only getters. Nothing here assigns the
 * timer; it is only cancelled here.
 */
package app.geofence.tasks

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorModel
import app.network.ApiRepository
import app.state.UiState
import kotlinx.coroutines.launch

/**
 * The family locator map's data: the children stored on this device and their latest locations, polled
 * from the server while the tracker runs (see TrackerIntervalFetcher and ApiPollingTimer).
 */
class LocatorViewModel : ViewModel() {
    val repository = ApiRepository(20)
    val tag = "LocatorViewModel"
    /**
     * Another name for tag.
     */
    val TAG get() = tag

    val dashboardResult = MutableLiveData<Any?>()
    val familyLocators = MutableLiveData<ArrayList<FamilyLocatorModel>>()
    val result = MutableLiveData<UiState?>()
    val liveData = MutableLiveData<UiState?>()

    /** The screen observes the stored children and the polled locations under these names. */
    val deviceList: LiveData<Any?> get() = dashboardResult
    val deviceLocationList: LiveData<ArrayList<FamilyLocatorModel>> get() = familyLocators

    /**
     * Because no poll may have started yet, every use checks isInitialized first. This avoids an
     * UninitializedPropertyAccessException.
     */
    lateinit var mCountDownTimer: CountDownTimer

    fun CLTRACKERLoadDashboardList() {
        viewModelScope.launch { loadDashboardListJob(this@LocatorViewModel) }
    }

    /** Tells the server to start (true) or stop (false) tracking; polling stops at once on false. */
    fun CLTRACKERStartTrackerService(start: Boolean) {
        // Cancelled before the stop call is launched, so the timer fires no more while that call
        // is under way.
        if (!start && ::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
        viewModelScope.launch { TrackerIntervalFetcher(start, this@LocatorViewModel).fetch() }
    }

    override fun onCleared() {
        // The timer is not tied to viewModelScope, so it has to be cancelled by hand or it keeps
        // ticking after the view model is gone.
        if (::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
    }
}
