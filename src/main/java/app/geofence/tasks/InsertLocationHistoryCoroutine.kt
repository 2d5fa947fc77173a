package app.geofence.tasks

import androidx.transition.o_2
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.LocationHistoryListRoomUtils
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel

/**
 * The list may hold null entries; it is passed to insertAll as is.
 */
class InsertLocationHistoryCoroutine(private val locations: List<LocationHistoryModel?>) {
    suspend 
    operator fun invoke() {
        
        val application = MyApplicationClass.getInstance()
        // Create the room utils and open the database on first use
        if (o_2.x == null) {
            o_2.x = o_2(28)
            DatabaseInitializer.initialize(application)
            o_2.y = o_2.e
        }

        val locationHistoryRoomUtils: LocationHistoryListRoomUtils =
            o_2.x as LocationHistoryListRoomUtils
        // If o_2.y or its locationHistoryDao is null, the insert is skipped without any error.
        o_2.y
            ?.locationHistoryDao
            ?.insertAll(locations)    }
}
