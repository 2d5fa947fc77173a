/*
 * Fetches the app usage list with only the auth token and inserts it straight into the Room table
 * through AppUsageRoomUtils, without deleting earlier rows. A server error is posted to
 * repository.appUsageResult as an ERROR UiState, and any other failure is posted as null. A
 * successful fetch posts nothing.
 */
package app.geofence.tasks

import android.content.Context
import api.getAppUsageCall
import app.dalnono.parental.control.parent.models.appUsage.AppUsageResponse
import database.DatabaseInitializer
import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils

/**
 * Fetches app usage data and saves to database (simple, no device ID).
 */
class FetchAppUsageTask(
    private val repository: AppRepository,
    private val authToken: String,
    private val context: Context
) {
    suspend fun run() {
        val result = repository.apiClient.execute { getAppUsageCall(authToken) }
        (result?.data as? AppUsageResponse)?.let { response ->
            if (response.app_usages != null) {
                // A non-null AppUsageRoomUtils.instance marks that the shared database handle has
                // already been set, so later runs reuse AppUsageRoomUtils.database without
                // initialising again.
                if (AppUsageRoomUtils.instance == null) {
                    AppUsageRoomUtils.instance = AppUsageRoomUtils()
                    DatabaseInitializer.initDatabase(context)
                    AppUsageRoomUtils.database = DatabaseInitializer.database
                }
                response.app_usages?.let {
                    AppUsageRoomUtils.database?.getAppUsagesDao()?.insertAll(it)
                }
            }
            return
        }
        result?.error?.let {
            repository.appUsageResult.postValue(
                UiState(ResourceStatus.ERROR, null, it, null)
            )
            return
        }
        // Reached when result is null or carries neither an AppUsageResponse nor an error.
        repository.appUsageResult.postValue(null)
    }
}
