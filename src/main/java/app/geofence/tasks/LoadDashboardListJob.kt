package app.geofence.tasks

import androidx.transition.o_2
import appcontext.AppContextProvider
import database.DatabaseInitializer

/**
 * Coroutine Job: Load dashboard list from local DB and post to LiveData.
 */
suspend fun loadDashboardListJob(viewModel: LocatorViewModel) {
    val myApplication = AppContextProvider.getApplication()
    // Set up the room helper and its database on first use
    if (o_2.n == null) {
        o_2.n = o_2(23)
        DatabaseInitializer.initDatabase(myApplication)
        o_2.o = o_2.e
    }
    // o_2.j() runs on every call, whether or not set-up ran, and its result is posted unchecked.
    val dashList = o_2.j()
    viewModel.dashboardResult.postValue(dashList)
}
