/*
 * Only makes sure the shared database is opened and keeps it in its companion's database, where
 * callers query it directly.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer

/** The children's daily limits (daily_app_limit); its callers use the database alone. */
class DailyLimitRoomUtils {
    companion object {
        var instance: DailyLimitRoomUtils? = null
        /**
         * Set once from DatabaseInitializer on the first getInstance and never refreshed
         * afterwards.
         */
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): DailyLimitRoomUtils {
            if (instance == null) {
                instance = DailyLimitRoomUtils()
                // A null context throws only on the first call; later calls return the same
                // holder.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }
}
