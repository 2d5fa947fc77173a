package app.geofence.tasks

import android.content.Context
import android.util.Log
import androidx.transition.o_2
import api.getDevicesAppIconsCall
import app.dalnono.parental.control.parent.models.AppIconsResponse
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable
import app.dalnono.parental.control.parent.models.PackageRequest
import com.google.gson.Gson
import database.DatabaseInitializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UpdateAppIconsTask(
    private val repository: AppRepository,
    private val authToken: String,
    private val packageNames: List<String>,
    private val context: Context
) {
    /**
     * Sends the package names as JSON, stores any returned icons, then copies each icon URL onto
     * the installed app rows. Failures are only logged.
     */
    suspend fun run() {
        // Build the request body
        val requestModel = PackageRequest(packageNames)
        val json = Gson().toJson(requestModel)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Call the GetDevicesAppIconsCall
        val result = repository.apiClient.execute { getDevicesAppIconsCall(authToken, body) }
        (result?.data as? AppIconsResponse)?.let { response ->
            if (o_2.p == null) {
                // Reached only while this field is null, so the database setup runs once and later
                // runs reuse it.
                o_2.p = o_2(24)
                DatabaseInitializer.initDatabase(context)
                o_2.q = o_2.e
            }
            // Insert icons that are not yet in the database
            val appIconsData = response.appIcons as ArrayList<DeviceAppIconsTable>
            // Skips the insert call when the server returned no icons.
            if (appIconsData.isNotEmpty()) {
                o_2.q?.getDeviceAppIconsDao()
                    ?.insertIfNotExists(appIconsData)
            }
            for (data in response.appIcons) {
                if (o_2.v == null) {
                    o_2.v = o_2(27)
                    DatabaseInitializer.initDatabase(context)
                    o_2.w = o_2.e
                }
                // Missing values become empty strings, so the row update still runs for that
                // entry.
                val packageName = data.package_name ?: ""
                val iconUrl = data.url ?: ""
                Log.d("updateIconUrl", "updateIconUrl: packageName $packageName url $iconUrl")
                o_2.w?.getInstalledAppsDao()
                    ?.updateIconUrl(packageName, iconUrl)
            }
            // Return keeps the failure logs below from running.
            return
        }
        result?.error?.let {
            Log.d(repository.logTag, "getGeoFencingLocation: ${it.message}")
            return
        }
        Log.d(repository.logTag, "getGeoFencingLocation: failed ")
    }
}
