/*
 * Puts the app into a signed-in state for each test: it clears static holders, starts AppHost and
 * signs in, then stores the account's profile and the home data's children the way the app's own
 * flows do. Tests read token and account only after start has run.
 */
package family

import api.getAccountDetailsCall
import api.getHomeDataCall
import app.dalnono.parental.control.parent.MyApplicationClass
import app.util.ParentUtils
import backend.Backend
import cache.ProfileDataCache
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore

/**
 * The state a signed-in parent's app holds when it opens a family screen: the session the login stores, the profile in
 * the database (as the login stores it) and the children in device_info (as the main screen's sync stores them).
 * Robolectric keeps static holders between tests, so each start forgets them first.
 */
object SignedInParent {
    val app get() = RuntimeEnvironment.getApplication()

    fun start(): Backend {
        // Runs first so the database and caches below are built fresh rather than reused from the
        // previous test.
        forgetHolders()
        val backend = AppHost.start()
        val token = AppHost.signIn()
        ProfileDataCache.initDbIfNeeded(app)
        // runBlocking makes the call finish before the profile is stored; body()!! throws if the
        // call returned no body.
        ProfileDataCache.replaceProfile(runBlocking { getAccountDetailsCall(token) }.body()!!.profile)
        val dao = DatabaseInitializer.database!!.getDeviceInfoDao()
        dao.insertAll(runBlocking { getHomeDataCall(token) }.body()!!.children)
        return backend
    }

    /**
     * Empty string when no session is stored.
     */
    val token get() = PreferenceStore.getString(app, "SessionToken2", "")

    /** The stand-in's account of this session. */
    fun account(backend: Backend) = backend.sessionAccount(token)

    private fun forgetHolders() {
        DatabaseInitializer.database = null
        ProfileDataCache.profileCacheCopy = null
        ProfileDataCache.currentProfileDatabase = null
        AppHost.forgetDatabaseHolders()
        ParentUtils.isBusy = false
        ParentUtils.items.clear()
        ParentUtils.currentSurvey = null
        ParentUtils.coParents = listOf()
        MyApplicationClass.profile = null
    }
}
