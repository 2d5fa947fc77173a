/*
 * Prepares a signed-in parent for the shell tests. It starts the backend, resets the app's statics
 * and database, marks the network validated and moves the clock forward. It then signs in, fetches
 * the account profile and stores it as the app's login does. After that, startMain launches
 * MainActivity, settle runs the main looper until a condition holds, and count reads row counts
 * from the same database. signedInParent must run first, because backend and the database it sets
 * up are what account and count read.
 */
package shell

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import api.getAccountDetailsCall
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.*
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.network.ApiRepository
import app.util.ParentUtils
import backend.Backend
import cache.ProfileDataCache
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import prefs.PreferenceStore
import java.time.Duration

/**
 * The shell tests' start: a parent signed in through the stand-in, stored as the app's login stores it, on a
 * validated network (the app syncs only then), on a device up for a while (the sync drops an attempt within
 * 5 s of the last one, counted from boot).
 */
object ShellHost {
    /**
     * Set only by signedInParent; reading account before that call throws.
     */
    lateinit var backend: Backend

    fun signedInParent(): ShellHost {
        backend = AppHost.start()
        val app = RuntimeEnvironment.getApplication()
        // what an earlier test of this sandbox left in the app's statics: one database, empty, as in a fresh process
        val db = DatabaseInitializer.getInstance(app)!!
        // All tables are emptied and every RoomUtils and cache static is pointed at this one
        // database, so no test reads rows or handles left by another.
        db.clearAllTables()
        AppConfigRoomUtils.database = db; AppUsageRoomUtils.database = db; CoParentsRoomUtils.database = db
        ControlsListRoomUtils.database = db; DailyLimitRoomUtils.database = db; DashboardRoomUtils.database = db
        DeviceAppIconsRoomUtils.database = db; FeedsRoomUtils.database = db; GeoFenceListRoomUtils.database = db
        InstalledAppsListRoomUtils.database = db; LocationHistoryListRoomUtils.database = db
        ScheduleListRoomUtils.database = db; TasksRoomUtils.database = db; UserProfileRoomUtils.database = db
        ProfileDataCache.profileDatabase = db; ProfileDataCache.zenvoLioDatabase = db
        ProfileDataCache.currentProfileDatabase = db; ProfileDataCache.zenvoLioCurrentDatabase = db
        // 0 means no child is picked; MainShellTest expects the sync to pick 11.
        MyApplicationClass.selectedChild = 0
        MyApplicationClass.selectedDevice = DeviceModel()
        ParentUtils.isSurveyShown = false
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Gives the active network both INTERNET and VALIDATED.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Ten minutes of uptime puts the clock far past the 5 s window that counts from boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))

        val token = AppHost.signIn()
        // Blocks until the account call returns; the cast throws if the response data is not an
        // AccountResponseModel.
        val profile = runBlocking { (ApiRepository(20).execute { getAccountDetailsCall(token) }.data as AccountResponseModel).profile }
        // A profile with no language falls back to en.
        PreferenceStore.putString(app, "language", profile.language ?: "en")
        MyApplicationClass.profile = profile
        // The cache is initialised before replaceProfile writes the profile into it.
        ProfileDataCache.initDbIfNeeded(app)
        ProfileDataCache.replaceProfile(profile)
        // the push token, as FCMNotificationService.onNewToken stores it
        PreferenceStore.putString(app, "GCMRegID", "push-token-1")
        // Returns the object itself, so calls such as startMain can follow.
        return this
    }

    /** The parent's account in the stand-in's store. */
    val account get() = backend.accountByEmail("parent@example.com")

    /**
     * setup runs the activity through create, start, postCreate, resume and visible.
     */
    fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Runs the main looper, its clock going on, until [done] holds (the app's coroutines delay on it). */
    fun settle(done: () -> Boolean) = AppHost.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        done()
    }

    /** Rows in a table of the app's database. */
    fun count(table: String, where: String = "1"): Int =
        DatabaseInitializer.database!!.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table WHERE $where").use {
            // COUNT(*) always returns exactly one row, so moveToFirst finds it.
            it.moveToFirst(); it.getInt(0)
        }
}
