package app.geofence.tasks

import android.content.Context
import api.getAppUsageForChildCall
import app.dalnono.parental.control.parent.models.appUsage.AppUsageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.ResourceStatus
import app.state.UiState

/**
 * Fetches app usage data from API, saves to database if available, and cleans up old data.
 */
class FetchAndSaveAppUsageTask(
    private val repository: AppRepository,
    private val authToken: String,
    private val device_id: String,
    private val context: Context
) {
    suspend fun run() {
        // Call the API to fetch app usage data
        val result =
            repository.apiClient.execute { getAppUsageForChildCall(authToken, device_id) }

        // Handle successful data response
        (result?.data as? AppUsageResponse)?.let { response ->

            // Save data on a background thread
            if (response.app_usages != null) {
                // The save makes several database calls in a row, so it runs on the IO dispatcher
                // instead of the caller's thread.
                withContext(Dispatchers.IO) {
                    SaveAppUsageTask(context, response).run()
                }
            }
            // Success posts nothing to appUsageResult, even when app_usages is null and nothing is
            // saved.
            return
        }

        // Handle error response from server
        result?.error?.let {
            repository.appUsageResult.postValue(
                UiState(ResourceStatus.ERROR, null, it, null)
            )
            return
        }

        // Default fallback case
        repository.appUsageResult.postValue(null)
    }
}
