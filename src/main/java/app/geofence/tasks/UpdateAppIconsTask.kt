/*
 * Requests icon data for a list of package names, stores the icon rows the database does not yet
 * have, and copies each returned URL onto the matching installed-app row. Both Room helpers take
 * the same database handle from DatabaseInitializer and are set up the first time they are needed.
 * Errors and missing data are only logged, and nothing is posted for the UI.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.DeviceAppIconsRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import android.content.Context
import android.util.Log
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
    suspend fun run() {
        // Build the request body
        val requestModel = PackageRequest(packageNames)
        val json = Gson().toJson(requestModel)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Call the GetDevicesAppIconsCall
        val result = repository.apiClient.execute { getDevicesAppIconsCall(authToken, body) }
        (result?.data as? AppIconsResponse)?.let { response ->
            if (DeviceAppIconsRoomUtils.instance == null) {
                DeviceAppIconsRoomUtils.instance = DeviceAppIconsRoomUtils()
                DatabaseInitializer.initDatabase(context)
                DeviceAppIconsRoomUtils.database = DatabaseInitializer.database
            }
            // Insert icons that are not yet in the database
            val appIconsData = response.appIcons as ArrayList<DeviceAppIconsTable>
            // An empty icon list skips the insert, and the update loop below then does nothing, so
            // no rows change.
            if (appIconsData.isNotEmpty()) {
                DeviceAppIconsRoomUtils.database?.getDeviceAppIconsDao()
                    ?.insertIfNotExists(appIconsData)
            }
            // Each returned icon updates the installed-app row with the same package name, and a
            // null package name or URL is passed as an empty string. The init check sits inside
            // the loop but does its work only on the first pass.
            for (data in response.appIcons) {
                if (InstalledAppsListRoomUtils.instance == null) {
                    InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                    DatabaseInitializer.initDatabase(context)
                    InstalledAppsListRoomUtils.database = DatabaseInitializer.database
                }
                val packageName = data.package_name ?: ""
                val iconUrl = data.url ?: ""
                Log.d("updateIconUrl", "updateIconUrl: packageName $packageName url $iconUrl")
                InstalledAppsListRoomUtils.database?.getInstalledAppsDao()
                    ?.updateIconUrl(packageName, iconUrl)
            }
            return
        }
        // An error is logged with its message, while a null result or missing data falls through
        // to the generic failure log.
        result?.error?.let {
            Log.d(repository.logTag, "getGeoFencingLocation: ${it.message}")
            return
        }
        Log.d(repository.logTag, "getGeoFencingLocation: failed ")
    }
}
