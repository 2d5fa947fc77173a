/*
 * Fetches the list for a device and, when the body parses as ZenvoLioResponseModel, replaces the
 * locally stored web_blockers rows with the new ones. The database is set up on first use and kept
 * in ProfileDataCache fields. Failures post no state and only write a log line, which includes the
 * error message when one exists.
 */
package app.geofence.tasks
import database.DatabaseInitializer
import appcontext.AppContextProvider

import android.util.Log
import api.getZenvoLioListingDataCall
import app.dalnono.parental.control.parent.models.ZenvoLioResponseModel
import cache.ProfileDataCache

internal suspend fun fetchZenvoLioList(
    vm: AppRepository,
    deviceId: String,
) {
    val apiResult = vm.apiClient.execute { getZenvoLioListingDataCall(deviceId) }
    val data = apiResult?.data

    when {
        data is ZenvoLioResponseModel -> {
            val context = AppContextProvider.getAppContext()
            when {
                // Setup runs only while zenvoLioCacheCopy is null, so later calls reuse the
                // stored zenvoLioCurrentDatabase.
                ProfileDataCache.zenvoLioCacheCopy == null -> {
                    ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                    DatabaseInitializer.initDatabase(context)
                    ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                }
            }
            // A null web_blockers leaves stored rows untouched. Otherwise deleteAll runs before
            // insertAll, so rows from earlier fetches are cleared before the new list goes in.
            data.web_blockers?.let { webBlockers ->
                ProfileDataCache.zenvoLioCurrentDatabase?.zenvoLioDao?.deleteAll()
                ProfileDataCache.zenvoLioCurrentDatabase?.zenvoLioDao?.insertAll(webBlockers)
            }
        }

        else -> {
            // A null apiResult also lands here and logs the generic "failed" message.
            apiResult?.errorInfo?.let { error ->
                Log.d(vm.logTag, "getZenvoLioList: ${error.message}")
            } ?: Log.d(vm.logTag, "getZenvoLioList: failed ")
        }
    }
}
