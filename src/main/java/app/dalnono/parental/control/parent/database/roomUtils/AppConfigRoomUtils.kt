/*
 * A lazily created holder forwards to the shared database's config DAO. getInstance must first run
 * with a real context, and that run opens the database.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.AppConfigModel

/** The app configuration (app_config) the server sends, looked up by key. */
class AppConfigRoomUtils {
    companion object {
        var instance: AppConfigRoomUtils? = null
        /**
         * Public and mutable, and copied once from DatabaseInitializer; while it is null, reads
         * return null and writes do nothing.
         */
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): AppConfigRoomUtils {
            if (instance == null) {
                instance = AppConfigRoomUtils()
                // Only the first call opens the database, so only the first call needs a non-null
                // context; a null context there throws.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /** Replaces the stored configuration with the server's list. */
    fun saveConfigurations(configurations: ArrayList<AppConfigModel>?) {
        // Deletes even when configurations is null, so a null list leaves the table empty.
        database?.appConfigDao()?.deleteAll()
        configurations?.let { database?.appConfigDao()?.insertAll(it) }
    }

    /**
     * Returns null when the key has no row or the database was never set.
     */
    fun getAppConfig(key: String): AppConfigModel? = database?.appConfigDao()?.getAppConfig(key)
}
