/*
 * Refreshes the stored installed-apps list for a device, then makes sure each stored package has a
 * row in the app-icons table. If getPackageNameListForIcons returns anything, it starts
 * UpdateAppIconsTask in viewModelScope. Each Room helper's database is set up through
 * DatabaseInitializer the first time its instance is null. A failed or empty fetch returns early,
 * so the icon steps run only after a non-empty list is saved.
 */
package app.geofence.tasks
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.database.roomUtils.DeviceAppIconsRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import appcontext.AppContextProvider

import android.content.Context
import android.util.Log
import api.getInstalledAppsListCall
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsListApiModel
import app.util.ParentUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun syncInstalledAppsAndIcons(
    vm: AppRepository,
    deviceId: String,
    context: Context,
) {
    val apiResult = vm.apiClient.execute { getInstalledAppsListCall(deviceId) }
    val data = apiResult?.data

    when {
        data is InstalledAppsListApiModel -> {
            val appsList = data.apps
            // Returning here keeps the previously stored apps and skips the icon sync entirely.
            if (appsList.isEmpty()) {
                return
            }
            val context = AppContextProvider.getAppContext()
            when {
                InstalledAppsListRoomUtils.instance == null -> {
                    InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                    DatabaseInitializer.initDatabase(context)
                    InstalledAppsListRoomUtils.database = DatabaseInitializer.database
                }
            }
            InstalledAppsListRoomUtils.database?.installedAppsDao?.deleteAll()
            InstalledAppsListRoomUtils.database?.installedAppsDao?.insertAll(appsList)
            delay(1000L)
        }

        // Reached when the body is not an InstalledAppsListApiModel; the error is logged and the
        // icon steps are skipped.
        apiResult?.errorInfo != null -> {
            Log.d(vm.logTag, "installedAppsList: ${apiResult.errorInfo.message}")
            return
        }

        else -> {
            Log.d(vm.logTag, "installedAppsList: failed ")
            return
        }
    }

    val listApps = ParentUtils.items
    when {
        InstalledAppsListRoomUtils.instance == null -> {
            InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
            DatabaseInitializer.initDatabase(context)
            InstalledAppsListRoomUtils.database = DatabaseInitializer.database
        }
    }

    when {
        DeviceAppIconsRoomUtils.instance == null -> {
            DeviceAppIconsRoomUtils.instance = DeviceAppIconsRoomUtils()
            DatabaseInitializer.initDatabase(context)
            DeviceAppIconsRoomUtils.database = DatabaseInitializer.database
        }
    }

    // Register every installed package that has no icon row yet
    val iconPackages =
        DeviceAppIconsRoomUtils.database?.deviceAppIconsDao?.getAllPackageName()
            ?: emptyList()
    // For example, installed {a, b, c} with icon rows {b} inserts rows for a and c, each with url
    // = null. An empty result skips the DAO call.
    InstalledAppsListRoomUtils.database?.installedAppsDao?.getUniqueAppPackages()
        ?.filter { it !in iconPackages }
        ?.map { DeviceAppIconsTable(package_name = it, url = null) }
        ?.takeIf { it.isNotEmpty() }?.let {
            DeviceAppIconsRoomUtils.database?.deviceAppIconsDao?.insertIfNotExists(it)
        }

    delay(1000L)

    when {
        DeviceAppIconsRoomUtils.instance == null -> {
            DeviceAppIconsRoomUtils.instance = DeviceAppIconsRoomUtils()
            DatabaseInitializer.initDatabase(context)
            DeviceAppIconsRoomUtils.database = DatabaseInitializer.database
        }
    }
    // Queried after the insert and the one-second delay, so it sees the rows registered above.
    val finalPackages =
        DeviceAppIconsRoomUtils.database?.deviceAppIconsDao?.getPackageNameListForIcons()
            ?: emptyList()

    if (finalPackages.isNotEmpty()) {
        // The task is launched in viewModelScope, not in this coroutine, so this function returns
        // without waiting for it.
        vm.viewModelScope.launch {
            UpdateAppIconsTask(vm, deviceId, finalPackages, context).run()
        }
    }
}
