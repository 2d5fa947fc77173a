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
import androidx.startup.InitializationProvider
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object AppHost {
    /** Starts the app's startup providers and the backend stand-in (seed data, no sessions); the app's base URL points at it. */
    fun start(): Backend {
        val backend = Backend.shared()
        backend.reset()
        // A process has one Application; Robolectric makes one a test, while lifecycle's shared AndroidViewModelFactory
        // keeps the first it was given and hands it to every AndroidViewModel after: it starts empty, as in a new process.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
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

    /** Runs the main looper until [done] holds, while the app's network calls complete on their own threads. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
