package app.geofence.tasks
import appcontext.AppContextProvider

import androidx.transition.o_2
import app.dalnono.parental.control.parent.models.ScheduleResponseModel

/**
 * This is expected to run off the main thread, and fetchControlsSchedulesJob calls it on
 * Dispatchers.IO.
 */
internal suspend fun saveSchedulesJob(response: ScheduleResponseModel) {
    val activity = AppContextProvider.getApplication()
    // create the shared schedule room utils once and bind it to the app database
    if (o_2.z == null) {
        o_2.z = o_2(29)
        DatabaseInitializer.initDatabase(activity)
        o_2.A = o_2.e
    }
    o_2.z!!.A(response.schedules)
}
