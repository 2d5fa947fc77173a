package app.geofence.tasks
import appcontext.AppContextProvider

import android.content.Context
import android.util.Log
import api.getInstalledAppsListCall
import androidx.lifecycle.viewModelScope
import androidx.transition.o_2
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
            // An empty list returns early, so the stored installed apps stay as they were and the
            // icon sync is skipped.
            if (appsList.isEmpty()) {
                return
            }
            // This shadows the context parameter only inside this branch; code after the when uses
            // the parameter.
            val context = AppContextProvider.getAppContext()
            when {
                o_2.v == null -> {
                    o_2.v = o_2(27)
                    DatabaseInitializer.initDatabase(context)
                    o_2.w = o_2.e
                }
            }
            // deleteAll before insertAll replaces the stored list instead of merging into it.
            o_2.w?.installedAppsDao?.deleteAll()
            o_2.w?.installedAppsDao?.insertAll(appsList)
            delay(1000L)
        }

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
        o_2.v == null -> {
            o_2.v = o_2(27)
            DatabaseInitializer.initDatabase(context)
            o_2.w = o_2.e
        }
    }

    when {
        o_2.p == null -> {
            o_2.p = o_2(24)
            DatabaseInitializer.initDatabase(context)
            o_2.q = o_2.e
        }
    }

    // Register every installed package that has no icon row yet
    val iconPackages =
        o_2.q?.deviceAppIconsDao?.getAllPackageName()
            ?: emptyList()
    // Only packages with no icon row become new rows with a null icon; an empty result skips the
    // insert.
    o_2.w?.installedAppsDao?.getUniqueAppPackages()
        ?.filter { it !in iconPackages }
        ?.map { DeviceAppIconsTable(packageName = it, icon = null) }
        ?.takeIf { it.isNotEmpty() }?.let {
            o_2.q?.deviceAppIconsDao?.insertIfNotExists(it)
        }

    delay(1000L)

    when {
        o_2.p == null -> {
            o_2.p = o_2(24)
            DatabaseInitializer.initDatabase(context)
            o_2.q = o_2.e
        }
    }
    val finalPackages =
        o_2.q?.deviceAppIconsDao?.getPackageNameListForIcons()
            ?: emptyList()

    // The icon update runs in viewModelScope, so this function returns without waiting for it;
    // nothing is launched when no package names come back.
    if (finalPackages.isNotEmpty()) {
        vm.viewModelScope.launch {
            UpdateAppIconsTask(vm, deviceId, finalPackages, context).run()
        }
    }
}
