/*
 * Looks up the newest stored location for the view model's child and passes its time to
 * LoadLocationHistoryCoroutine as the start date. On first use it creates the shared
 * LocationHistoryListRoomUtils instance and opens the database before running the query. When
 * there is no row or no DAO, the start date is an empty string, and the loader then requests the
 * whole history.
 */
package app.geofence.tasks

import android.util.Log
import androidx.lifecycle.viewModelScope
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.LocationHistoryListRoomUtils
import kotlinx.coroutines.launch

class FetchLocationStartDateCoroutine(private val viewModel: LocationHistoryViewModel) {
    suspend 
    operator fun invoke() {
        
        val application = MyApplicationClass.getInstance()
        // Create the room utils and open the database on first use
        if (LocationHistoryListRoomUtils.instance == null) {
            LocationHistoryListRoomUtils.instance = LocationHistoryListRoomUtils()
            DatabaseInitializer.initialize(application)
            LocationHistoryListRoomUtils.database = DatabaseInitializer.database
        }

        val roomUtils: LocationHistoryListRoomUtils =
            LocationHistoryListRoomUtils.instance as LocationHistoryListRoomUtils
        // childId must be set before invoke runs, because !! throws NullPointerException when it
        // is null.
        val appIdentifier = viewModel.childId!!
        val startDate =
            LocationHistoryListRoomUtils.database
                ?.locationHistoryDao
                ?.getLatestLocation(appIdentifier)

        val startDateTime = startDate?.time ?: ""

        Log.d(viewModel.tag, "startDate: $startDateTime")

        // The load is launched in viewModelScope and not awaited, so invoke returns before the
        // load finishes.
        viewModel.viewModelScope.launch { LoadLocationHistoryCoroutine(startDateTime, viewModel).invoke()
        }

    }

}
