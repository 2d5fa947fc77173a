/*
 * Reads the installed apps stored for the view model's childId through InstalledAppsListRoomUtils
 * and assigns them to installedAppsResponseLive, using an empty list when the lookup returns null.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils

class LoadInstalledAppsCoroutine(private val viewModel: BlockerViewModel) {
    suspend fun execute() {
        val instance = MyApplicationClass.instance
        val roomUtils = InstalledAppsListRoomUtils.getInstance(instance)
        viewModel.installedAppsResponseLive.value =
            roomUtils.getInstalledApps(viewModel.childId) ?: emptyList()
    }
}
