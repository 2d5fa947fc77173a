package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import appcontext.AppContextProvider
import database.DatabaseInitializer

/**
 * Coroutine Job: Delete a geo-fence place by ID from local DB.
 */
suspend fun deleteGeoFencePlaceJob(place_Id: Int) {
    val myApplication = AppContextProvider.getApplication()
    // Set up the room helper and its database on first use
    if (GeoFenceListRoomUtils.instance == null) {
        GeoFenceListRoomUtils.instance = GeoFenceListRoomUtils()
        DatabaseInitializer.initDatabase(myApplication)
        GeoFenceListRoomUtils.database = DatabaseInitializer.database
    }
    // The delete is skipped when GeoFenceListRoomUtils.database is null, including when set-up ran but DatabaseInitializer.database was still
    // null.
    if (GeoFenceListRoomUtils.database != null) GeoFenceListRoomUtils.database?.getGeoFencingDao()
        ?.deletePlaceById(place_Id)
}
