/*
 * Replaces and reads the children's saved places in the shared database. A full refresh is
 * deleteAllPlaces followed by insertAllPlaces, as two separate calls.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

/** The children's places (geo_fence_places). */
class GeoFenceListRoomUtils {
    companion object {
        var instance: GeoFenceListRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): GeoFenceListRoomUtils {
            if (instance == null) {
                instance = GeoFenceListRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // Copied once on the first call, which must have a non-null context.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Clears the places of every child, not just one.
     */
    fun deleteAllPlaces() {
        database?.geoFencingDao()?.deleteAll()
    }

    fun insertAllPlaces(places: List<GeoFencePlacesModel>) {
        database?.geoFencingDao()?.insertAll(places)
    }

    /**
     * Looks up by child id and place name together; returns null at least when the database was
     * never set.
     */
    fun getBriviVikByName(childId: Int, name: String): GeoFencePlacesModel? =
        database?.geoFencingDao()?.getBriviVikByName(childId, name)
}
