/*
 * Finds the stored icon-URL row for an app package in the shared database; AppBlockerAdapter falls
 * back to it when an app has no icon_url.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable

/** The icon URL of each app package (device_app_icons). */
class DeviceAppIconsRoomUtils {
    companion object {
        var instance: DeviceAppIconsRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): DeviceAppIconsRoomUtils {
            if (instance == null) {
                instance = DeviceAppIconsRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // Copied once on the first call, which must have a non-null context.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Returns null when the database was never set; an empty package name is passed through as it
     * is.
     */
    fun findDeviceAppIcon(packageName: String): DeviceAppIconsTable? =
        database?.deviceAppIconsDao()?.getAppIcon(packageName)
}
