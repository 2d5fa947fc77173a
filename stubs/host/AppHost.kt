/*
 * The host's part that Robolectric leaves out when it starts the app: Android starts the app's content
 * providers at process start (androidx.startup's InitializationProvider, which starts ProcessLifecycleOwner
 * and WorkManager; Firebase's FirebaseInitProvider), and the backend stand-in (stubs/backend) stands for the app's
 * server.
 */
package host

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import api.loginCall
import androidx.startup.InitializationProvider
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

object AppHost {
    /** Starts the app's startup providers and the backend stand-in (seed data, no sessions); the app's base URL points at it. */
    fun start(): Backend {
        val backend = Backend.shared()
        backend.reset()
        // A process has one Application; Robolectric makes one a test, while lifecycle's shared AndroidViewModelFactory
        // keeps the first it was given and hands it to every AndroidViewModel after: it starts empty, as in a new process.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // Android creates content providers before Application.onCreate; here they start only
        // after Robolectric has already created the Application and run its onCreate.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "app.dalnono.parental.control.parent.androidx-startup")
        startFirebase()
        return backend
    }

    /** Firebase as the app starts it, with the push-token stand-in (PushTokenService) among its components. */
    private fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getServiceInfo(ComponentName(app, ComponentDiscoveryService::class.java), PackageManager.GET_META_DATA)
        info.metaData.putString("com.google.firebase.components:" + PushTokenService.Registrar::class.java.name, ComponentRegistrar::class.java.name)
        shadowOf(app.packageManager).addOrUpdateService(info)
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.dalnono.parental.control.parent.firebaseinitprovider")
    }

    /** Logs [email] in through the app's own API and stores the session as the app's login does; gives the token. */
    fun signIn(email: String = "parent@example.com", password: String = "secret123"): String {
        val token = runBlocking { loginCall(hashMapOf("email" to email, "password" to password)) }.body()!!.token
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.putString(app, "SessionToken2", token)
        PreferenceStore.putBoolean(app, "AlreadyLoggedIn", true)
        return token
    }

    /** The app's room-utils holders keep the database they opened first, which an earlier test may have closed; a new process has none. */
    fun forgetDatabaseHolders() {
        for (name in listOf("AppConfig", "AppUsage", "CoParents", "ControlsList", "DailyLimit", "Dashboard", "DeviceAppIcons", "Feeds",
                "GeoFenceList", "InstalledAppsList", "LocationHistoryList", "ScheduleList", "Tasks", "UserProfile")) {
            val holder = Class.forName("app.dalnono.parental.control.parent.database.roomUtils.${name}RoomUtils")
            for (field in listOf("instance", "database")) holder.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs the main looper until [done] holds, while the app's network calls complete on their own threads. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The main looper runs only when it is idled here, between sleeps of 20 ms, not on its
            // own as it does on a device.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
