package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass

class UpdateAppBlockStatusCoroutine(
    private val isBlocked: Int, private val packageName: String, private val appType: Int
) {
    suspend operator fun invoke() {
        val application = MyApplicationClass.application
        // Create the installed-apps room helper and its database on first use
        if (InstalledAppsListRoomUtils.instance == null) {
            InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
            // InstalledAppsListRoomUtils.database is taken from DatabaseInitializer.database only after DatabaseInitializer.initialize, so keep this
            // order.
            DatabaseInitializer.initialize(application)
            InstalledAppsListRoomUtils.database = DatabaseInitializer.database
        }
        // With InstalledAppsListRoomUtils.database null, the ?. chain skips the update silently.
        InstalledAppsListRoomUtils.database?.installedAppsDao()?.updateAppListBlockStatus(isBlocked, packageName, appType)
    }
}
