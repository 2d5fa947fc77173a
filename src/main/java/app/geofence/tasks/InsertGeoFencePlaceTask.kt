package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import database.DatabaseInitializer

/**
 * Saves one place locally; no result is posted to any observer.
 */
class InsertGeoFencePlaceTask(private val place: GeoFencePlacesModel) {
    fun run() {
        val database = getGeoFenceListDb()
        database?.getGeoFencingDao()?.insert(place)
    }

    // Sets up the geo-fence list storage on first use and returns its database.
    private fun getGeoFenceListDb(): AppDatabase? {
        val application = MyApplicationClass.getInstance()
        // The setup runs only while GeoFenceListRoomUtils.instance is null; later calls return the GeoFenceListRoomUtils.database assigned during
        // that first run.
        if (GeoFenceListRoomUtils.instance == null) {
            GeoFenceListRoomUtils.instance = GeoFenceListRoomUtils()
            DatabaseInitializer.initialize(application)
            GeoFenceListRoomUtils.database = DatabaseInitializer.database
        }
        return GeoFenceListRoomUtils.database
    }
}
