package app.geofence.tasks

import androidx.transition.o_2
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
        val application = MyApplicationClass.instance
        // The setup runs only while o_2.t is null; later calls return the o_2.u assigned during
        // that first run.
        if (o_2.t == null) {
            o_2.t = o_2(26)
            DatabaseInitializer.initialize(application)
            o_2.u = o_2.e
        }
        return o_2.u
    }
}
