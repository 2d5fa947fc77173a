package app.geofence.tasks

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
        if (LocationHistoryListRoomUtils.instance == null) {
            LocationHistoryListRoomUtils.instance = LocationHistoryListRoomUtils()
            DatabaseInitializer.initialize(application)
            LocationHistoryListRoomUtils.database = DatabaseInitializer.database
        }

        val locationHistoryRoomUtils: LocationHistoryListRoomUtils =
            LocationHistoryListRoomUtils.instance as LocationHistoryListRoomUtils
        // If LocationHistoryListRoomUtils.database or its locationHistoryDao is null, the insert is skipped without any error.
        LocationHistoryListRoomUtils.database
            ?.locationHistoryDao
            ?.insertAll(locations.filterNotNull())    }
}
