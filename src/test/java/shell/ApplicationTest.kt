/*
 * Checks two things MyApplicationClass does by itself: counting one session in dalnono_pref when
 * the process starts, and keeping app_status in step with whether the app is in the foreground.
 * SESSION_COUNTS is read before any activity starts, so the 1 comes from creating the application
 * alone.
 */
package shell

import android.content.Context
import android.os.Looper
import app.dalnono.parental.control.parent.MyApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The application the manifest names counts the session of a first start and follows the app to the
 * foreground and back. Its own @Config gives it a sandbox of its own: a fresh process, statics unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.dalnono.parental.control.parent"])
class ApplicationTest {
    @Test
    fun firstStartCountsOneSessionAndAppStatusFollowsTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("dalnono_pref", Context.MODE_PRIVATE)
        assertTrue(app is MyApplicationClass)
        assertEquals(1, prefs.getInt("SESSION_COUNTS", 0))

        val main = ShellHost.signedInParent().startMain()
        // The default false means this passes only if true was actually stored.
        assertTrue(prefs.getBoolean("app_status", false))
        // the user leaves the app: the process is in the background once its last activity stops
        main.pause().stop()
        // Runs the main looper for one second, so any delayed work posted there runs before the
        // flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The default true means this passes only if false was actually stored, not if the key is
        // missing.
        assertFalse(prefs.getBoolean("app_status", true))
    }
}
