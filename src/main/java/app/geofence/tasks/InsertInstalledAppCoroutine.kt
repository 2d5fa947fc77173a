package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

class InsertInstalledAppCoroutine(
    private val installedApps: InstalledAppsModel
) {
    suspend operator fun invoke() {
        val application = MyApplicationClass.application
        // Create the installed-apps room helper and its database on first use
        if (InstalledAppsListRoomUtils.instance == null) {
            InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
            // InstalledAppsListRoomUtils.database is copied from DatabaseInitializer.database only after DatabaseInitializer.initialize has run, so
            // this order has to stay.
            DatabaseInitializer.initialize(application)
            InstalledAppsListRoomUtils.database = DatabaseInitializer.database
        }
        // If InstalledAppsListRoomUtils.database is still null, the chained ?. calls skip the insert without error.
        InstalledAppsListRoomUtils.database?.installedAppsDao()?.insert(installedApps)
    }
}
