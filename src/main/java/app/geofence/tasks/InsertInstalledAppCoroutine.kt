package app.geofence.tasks

import androidx.transition.o_2
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

class InsertInstalledAppCoroutine(
    private val installedApps: InstalledAppsModel
) {
    suspend operator fun invoke() {
        val application = MyApplicationClass.application
        // Create the installed-apps room helper and its database on first use
        if (o_2.v == null) {
            o_2.v = o_2(27)
            // o_2.w is copied from o_2.e only after DatabaseInitializer.initialize has run, so
            // this order has to stay.
            DatabaseInitializer.initialize(application)
            o_2.w = o_2.e
        }
        // If o_2.w is still null, the chained ?. calls skip the insert without error.
        o_2.w?.installedAppsDao()?.insert(installedApps)
    }
}
