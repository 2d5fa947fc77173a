/*
 * Writes the view model's appsToUpdate through InstalledAppsListRoomUtils, obtained with the
 * application instance; no state is posted and nothing is returned.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils

class UpdateInstalledAppsCoroutine(private val viewModel: BlockerViewModel) {
    suspend fun execute() {
        val instance = MyApplicationClass.instance
        val roomUtils = InstalledAppsListRoomUtils.getInstance(instance)
        roomUtils.updateInstalledApps(viewModel.appsToUpdate)
    }
}
