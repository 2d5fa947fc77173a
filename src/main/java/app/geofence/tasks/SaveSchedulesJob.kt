/*
 * Stores a fetched schedule list through the shared ScheduleListRoomUtils, creating that instance
 * and binding the app database on first use.
 */
package app.geofence.tasks
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import appcontext.AppContextProvider

import app.dalnono.parental.control.parent.models.ScheduleResponseModel

internal suspend fun saveSchedulesJob(response: ScheduleResponseModel) {
    val activity = AppContextProvider.getApplication()
    // create the shared schedule room utils once and bind it to the app database
    if (ScheduleListRoomUtils.instance == null) {
        ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
        DatabaseInitializer.initDatabase(activity)
        ScheduleListRoomUtils.database = DatabaseInitializer.database
    }
    // The instance is non-null here because the block above assigns it whenever it is missing.
    ScheduleListRoomUtils.instance!!.saveSchedules(response.schedules)
}
