/*
 * Reads stored app-usage rows for one child over a date range from the shared database, through a
 * holder created on the first getInstance.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel

/** The children's app usage reports (app_usage). */
class AppUsageRoomUtils {
    companion object {
        var instance: AppUsageRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): AppUsageRoomUtils {
            if (instance == null) {
                instance = AppUsageRoomUtils()
                // The context is needed only on this first call, where a null context throws;
                // later calls return the same holder.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * The date strings are passed to the DAO unchanged; the result is null when the database was
     * never set.
     */
    fun getAppUsageBetween(childId: Int, startDate: String, endDate: String): List<AppUsagesModel>? =
        database?.appUsagesDao()?.getAppUsageBetweenDates(childId, startDate, endDate)

    /**
     * The same query under a second name, returning the same rows.
     */
    fun getAppUsages(childId: Int, startDate: String, endDate: String): List<AppUsagesModel>? =
        getAppUsageBetween(childId, startDate, endDate)
}
