package app.geofence.tasks

import androidx.transition.o_2
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.MyApplicationClass

class UpdateAppBlockStatusCoroutine(
    private val isBlocked: Int, private val packageName: String, private val appType: Int
) {
    suspend operator fun invoke() {
        val application = MyApplicationClass.application
        // Create the installed-apps room helper and its database on first use
        if (o_2.v == null) {
            o_2.v = o_2(27)
            // o_2.w is taken from o_2.e only after DatabaseInitializer.initialize, so keep this
            // order.
            DatabaseInitializer.initialize(application)
            o_2.w = o_2.e
        }
        // With o_2.w null, the ?. chain skips the update silently.
        o_2.w?.installedAppsDao()?.updateAppListBlockStatus(isBlocked, packageName, appType)
    }
}
