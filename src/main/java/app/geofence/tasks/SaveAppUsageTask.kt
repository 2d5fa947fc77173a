package app.geofence.tasks

import android.content.Context
import android.util.Log
import app.dalnono.parental.control.parent.models.appUsage.AppUsageResponse
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils

/**
 * Deletes the stored usage reports of the last recorded date and inserts the full response.
 */
class SaveAppUsageTask(
    private val context: Context,
    private val response: AppUsageResponse
) {
    /**
     * Reads the last stored record before changing anything, because after the insert it would
     * point at the new rows. An empty table or a record without date_usage skips the delete and
     * only inserts.
     */
    suspend fun run() {
        // Initialize room utils / database if needed
        if (AppUsageRoomUtils.instance == null) {
            // Runs only while roomUtils is null, so the database is set up once and then reused.
            AppUsageRoomUtils.instance = AppUsageRoomUtils()
            DatabaseInitializer.initDatabase(context)
            AppUsageRoomUtils.database = DatabaseInitializer.database
        }

        // 1) Read last record from DB
        val lastRecord = AppUsageRoomUtils.database?.getAppUsagesDao()?.getLastAppUsage()

        Log.d("AppUsageRoomUtils", "lastAppUsage: " + lastRecord?.date_usage)

        // 2) Delete the reports of that record's date (if it has a date_usage)
        lastRecord?.date_usage?.let { dateUsage ->
            AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteSelectedReports(dateUsage)
            Log.d("AppUsageRoomUtils", "Deleted old usage for " + lastRecord.date_usage)
        }

        // 3) Save new response list
        response.app_usages?.let { list ->
            AppUsageRoomUtils.database?.getAppUsagesDao()?.insertAll(list)
        }

        // Log insertion result
        Log.d("AppUsageRoomUtils", "Inserted new app usage data: " + response.app_usages.size)
    }
}
