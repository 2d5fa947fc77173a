/*
 * Copies a place's stored data_id from the local geo-fence table onto the given place, saves it
 * over the stored row, and then signals requestResult. The database comes from a shared holder
 * that is set up lazily on first use.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import database.DatabaseInitializer

class SyncPlaceDataTask(
    private val place: GeoFencePlacesModel,
    private val viewModel: GeoFenceListingViewModel
) {
    fun run() {
        val database = getGeoFenceListDb()
        // place.id must be set; the !! throws NullPointerException otherwise.
        val id = place.id!!
        val placesById = database?.getGeoFencingDao()?.getPlacesById(id)
        // When no row has this id, nothing is updated and requestResult is not posted.
        if (placesById.isNullOrEmpty()) return
        // If several rows share the id, only the first match's data_id is used.
        place.data_id = placesById[0].data_id

        val db2 = getGeoFenceListDb()
        db2?.getGeoFencingDao()?.updateItem(place)
        viewModel.requestResult.postValue(true)
    }

    // Sets up the geo-fence list storage on first use and returns its database.
    private fun getGeoFenceListDb(): AppDatabase? {
        val application = MyApplicationClass.getInstance()
        // Setup runs only while the shared instance is null; later calls reuse the database stored
        // at that time.
        if (GeoFenceListRoomUtils.instance == null) {
            GeoFenceListRoomUtils.instance = GeoFenceListRoomUtils()
            DatabaseInitializer.initialize(application)
            GeoFenceListRoomUtils.database = DatabaseInitializer.database
        }
        return GeoFenceListRoomUtils.database
    }
}
