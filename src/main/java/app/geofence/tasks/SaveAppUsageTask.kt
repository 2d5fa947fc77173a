package app.geofence.tasks

import android.content.Context
import androidx.privacysandbox.ads.adservices.java.internal.a_2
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

        a_2.x(
            "lastAppUsage: ",
            lastRecord?.date_usage,
            "AppUsageRoomUtils"
        )

        // 2) Delete the reports of that record's date (if it has a date_usage)
        lastRecord?.date_usage?.let { dateUsage ->
            AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteSelectedReports(dateUsage)
            a_2.x(
                "Deleted old usage for ",
                lastRecord.date_usage,
                "AppUsageRoomUtils"
            )
        }

        // 3) Save new response list
        response.app_usages?.let { list ->
            AppUsageRoomUtils.database?.getAppUsagesDao()?.insertAll(list)
        }

        // Log insertion result
        a_2.v(
            response.app_usages.size,
            "Inserted new app usage data: ",
            "AppUsageRoomUtils"
        )
    }
}
