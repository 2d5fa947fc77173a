package places

import api.getHomeDataCall
import api.loginCall
import app.dalnono.parental.control.parent.models.LoginResponseModel
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.network.ApiRepository
import backend.Backend
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore

/** What the app's login and its periodic sync leave behind, for the screens of the places part. */
object PlacesHost {
    val app get() = RuntimeEnvironment.getApplication()
    val database get() = DatabaseInitializer.getInstance(app)!!

    /** A fresh database; the seed parent signed in as the login screen stores it, and the children stored as the sync stores them. */
    fun signedIn(): Backend {
        DatabaseInitializer.database = null
        // each room-utils holder keeps the database it opened first
        for (name in listOf("AppConfig", "AppUsage", "CoParents", "ControlsList", "DailyLimit", "Dashboard", "DeviceAppIcons", "Feeds",
                "GeoFenceList", "InstalledAppsList", "LocationHistoryList", "ScheduleList", "Tasks", "UserProfile")) {
            val holder = Class.forName("app.dalnono.parental.control.parent.database.roomUtils.${name}RoomUtils")
            holder.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.name != "Companion" }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        val backend = AppHost.start()
        val repo = ApiRepository()
        val token = runBlocking { repo.execute { loginCall(hashMapOf("email" to "parent@example.com", "password" to "secret123")) } }
            .data.let { (it as LoginResponseModel).token }
        PreferenceStore.putString(app, "SessionToken2", token)
        PreferenceStore.putBoolean(app, "AlreadyLoggedIn", true)
        val home = runBlocking { repo.execute { getHomeDataCall(token) } }.data as HomeResponseModel
        database.deviceInfoDao().insertAll(home.children)
        return backend
    }

    /** The parent's account in the stand-in's store. */
    fun account(backend: Backend) = backend.store.getAsJsonArray("accounts")[0].asJsonObject
}
