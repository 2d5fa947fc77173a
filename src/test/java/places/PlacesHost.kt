package places

import api.getHomeDataCall
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.network.ApiRepository
import backend.Backend
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** What the app's login and its periodic sync leave behind, for the screens of the places part. */
object PlacesHost {
    val app get() = RuntimeEnvironment.getApplication()
    val database get() = DatabaseInitializer.getInstance(app)!!

    /** A fresh database; the seed parent signed in as the login screen stores it, and the children stored as the sync stores them. */
    fun signedIn(): Backend {
        DatabaseInitializer.database = null
        AppHost.forgetDatabaseHolders()
        val backend = AppHost.start()
        val repo = ApiRepository()
        val token = AppHost.signIn()
        val home = runBlocking { repo.execute { getHomeDataCall(token) } }.data as HomeResponseModel
        database.deviceInfoDao().insertAll(home.children)
        return backend
    }

    /** The parent's account in the stand-in's store. */
    fun account(backend: Backend) = backend.store.getAsJsonArray("accounts")[0].asJsonObject
}
