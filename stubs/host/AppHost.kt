/*
 * The host's part that Robolectric leaves out when it starts the app: Android starts the app's content
 * providers at process start (androidx.startup's InitializationProvider, which starts ProcessLifecycleOwner
 * and WorkManager), and the backend stand-in (stubs/backend) stands for the app's server.
 */
package host

import android.os.Looper
import androidx.startup.InitializationProvider
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object AppHost {
    /** Starts the app's startup provider and the backend stand-in (seed data, no sessions); the app's base URL points at it. */
    fun start(): Backend {
        val backend = Backend.shared()
        backend.reset()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "app.dalnono.parental.control.parent.androidx-startup")
        return backend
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
