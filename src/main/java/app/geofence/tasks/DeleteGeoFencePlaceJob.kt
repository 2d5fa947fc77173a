package app.geofence.tasks

import androidx.transition.o_2
import appcontext.AppContextProvider
import database.DatabaseInitializer

/**
 * Coroutine Job: Delete a geo-fence place by ID from local DB.
 */
suspend fun deleteGeoFencePlaceJob(place_Id: Int) {
    val myApplication = AppContextProvider.getApplication()
    // Set up the room helper and its database on first use
    if (o_2.t == null) {
        o_2.t = o_2(26)
        DatabaseInitializer.initDatabase(myApplication)
        o_2.u = o_2.e
    }
    // The delete is skipped when o_2.u is null, including when set-up ran but o_2.e was still
    // null.
    if (o_2.u != null) o_2.u?.getGeoFencingDao()
        ?.deletePlaceById(place_Id)
}
