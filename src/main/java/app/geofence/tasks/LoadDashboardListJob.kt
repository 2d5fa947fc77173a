package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import appcontext.AppContextProvider
import database.DatabaseInitializer

/**
 * Coroutine Job: Load dashboard list from local DB and post to LiveData.
 */
suspend fun loadDashboardListJob(viewModel: LocatorViewModel) {
    val myApplication = AppContextProvider.getApplication()
    // Set up the room helper and its database on first use
    if (DashboardRoomUtils.instance == null) {
        DashboardRoomUtils.instance = DashboardRoomUtils()
        DatabaseInitializer.initDatabase(myApplication)
        DashboardRoomUtils.database = DatabaseInitializer.database
    }
    // DashboardRoomUtils.instance!!.getDevices() runs on every call, whether or not set-up ran, and its result is posted unchecked.
    val dashList = DashboardRoomUtils.instance!!.getDevices()
    viewModel.dashboardResult.postValue(dashList)
}
