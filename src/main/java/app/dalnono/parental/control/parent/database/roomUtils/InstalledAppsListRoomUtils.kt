/*
 * Reads a child's installed apps, either all of them or those from the daily-limit query, and
 * writes changed rows back, through a holder over the shared database created on first use.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

/** The apps installed on the children's devices (installed_apps). */
class InstalledAppsListRoomUtils {
    companion object {
        var instance: InstalledAppsListRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): InstalledAppsListRoomUtils {
            if (instance == null) {
                instance = InstalledAppsListRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // Opens the database only on the first call; a null context there throws.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Returns null when the database was never set.
     */
    fun getInstalledApps(childId: Int): List<InstalledAppsModel>? =
        database?.installedAppsDao()?.getChildInstalledApps(childId)

    /**
     * Passes the whole list to the DAO as given; does nothing while database is null.
     */
    fun updateInstalledApps(apps: List<InstalledAppsModel>) {
        database?.installedAppsDao()?.updateInstalledApps(apps)
    }

    /**
     * A separate DAO query from getInstalledApps, for the daily-limit screen's list.
     */
    fun getDailyLimitInstallApps(childId: Int): List<InstalledAppsModel>? =
        database?.installedAppsDao()?.getDailyLimitInstallApps(childId)
}
