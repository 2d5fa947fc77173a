/*
 * Creates one holder instance lazily, together with an AppDatabase reference taken from
 * DatabaseInitializer, on the first getInstance call. Later calls return that same instance and
 * ignore their context, which may then even be null.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer

/** The children's location history (location_records); its callers use the database alone. */
class LocationHistoryListRoomUtils {
    companion object {
        var instance: LocationHistoryListRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): LocationHistoryListRoomUtils {
            if (instance == null) {
                instance = LocationHistoryListRoomUtils()
                // On the first call context!! throws NullPointerException if the caller passes
                // null.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }
}
