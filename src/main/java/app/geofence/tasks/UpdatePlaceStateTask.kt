/*
 * Writes a place's status to the local geo-fence table by its id, then posts true to
 * pendingResult. The database comes from a shared holder created on first use.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import database.DatabaseInitializer

class UpdatePlaceStateTask(
    private val place: GeoFencePlacesModel,
    private val viewModel: GeoFenceListingViewModel
) {
    fun run() {
        val database = getGeoFenceListDb()
        // Both id and status must be set; either !! throws before any write happens.
        val id = place.id!!
        val status = place.status!!
        database?.getGeoFencingDao()?.updateState(id, status)
        // pendingResult receives true even when the database is null and no update ran.
        viewModel.pendingResult.postValue(true)
    }

    // Sets up the geo-fence list storage on first use and returns its database.
    private fun getGeoFenceListDb(): AppDatabase? {
        val application = MyApplicationClass.getInstance()
        // Only the first call while the instance is null runs setup; later calls return the stored
        // database.
        if (GeoFenceListRoomUtils.instance == null) {
            GeoFenceListRoomUtils.instance = GeoFenceListRoomUtils()
            DatabaseInitializer.initialize(application)
            GeoFenceListRoomUtils.database = DatabaseInitializer.database
        }
        return GeoFenceListRoomUtils.database
    }
}
