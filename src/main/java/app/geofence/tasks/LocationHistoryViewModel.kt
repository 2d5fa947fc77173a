/*
 * Holds the child id, the repository and a busy flag that the location-history tasks read. It
 * starts the chain in viewModelScope, so clearing the view model cancels it.
 */
package app.geofence.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiRepository
import kotlinx.coroutines.launch

/**
 * One child's location history: loads the server's history from the latest stored day on and stores it
 * (FetchLocationStartDateCoroutine → LoadLocationHistoryCoroutine → InsertLocationHistoryCoroutine).
 */
class LocationHistoryViewModel : ViewModel() {
    val repository = ApiRepository(20)
    val tag = "LocationHistoryViewModel"
    var childId: Int? = null
    /**
     * Nothing in this class reads or writes it.
     */
    var isFetchingStartDate = false

    fun fetchEarliestGeofenceDate() {
        // The task is called as a function and gets this view model as its shared state.
        viewModelScope.launch { FetchLocationStartDateCoroutine(this@LocationHistoryViewModel)() }
    }
}
