/*
 * Helpers that drive the entry screens under Robolectric as a user would, and read back what those
 * screens started. Each helper that acts on a screen idles the main looper, so posted work runs
 * before the caller asserts. started drains the shadow's queue of started intents, so each call
 * only sees what was started since the previous read. newProcess runs before a test launches any
 * screen, and emailLogin followed by assertOpensMainSignedInAs is the sign-in path the tests
 * reuse.
 */
package entry

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.util.AppUtils
import backend.Backend
import cache.ProfileDataCache
import database.DatabaseInitializer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Driving the entry screens as a user does, for the entry tests. */
object Screens {
    /** A fresh start of the app's process: its database and profile cache are created again, the stand-in is reset. */
    fun newProcess(): Backend {
        // Clearing these statics makes the app build its database and profile cache again, as it
        // would after a restart.
        DatabaseInitializer.database = null
        ProfileDataCache.profileCacheCopy = null
        ProfileDataCache.currentProfileDatabase = null
        return AppHost.start()
    }

    /**
     * setup takes the activity through create, start and resume, and the idle then runs whatever
     * it posted while doing so.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /**
     * Runs every task queued on the main looper now, without moving the clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screens [activity] started (the system's permission dialogs left out). */
    fun started(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /**
     * Takes only the next queued intent and leaves any later ones for started.
     */
    fun startedIntent(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Does not idle, so the typed text is only acted on at the next click.
     */
    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** The system's permission dialog: answers the screen's pending request, granting or denying all it asks. */
    fun answerPermissions(activity: Activity, grant: Boolean): List<String> {
        // Idling first makes sure the screen has issued its request before it is read.
        idle()
        // A runtime permission request appears as a queued start-for-result whose intent names the
        // permissions asked for.
        val request = shadowOf(activity).nextStartedActivityForResult
        val asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granting in the shadow before the result arrives makes the screen's later checks see the
        // permissions as granted.
        if (grant) shadowOf(activity.application).grantPermissions(*asked)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { if (grant) 0 else -1 }))
        idle()
        return asked.toList()
    }

    /** The login page of the login screen (its e-mail choice), the fields filled in and sent. */
    fun emailLogin(email: String, password: String): LoginActivity {
        // screen_key 0 opens the choice page, and tapping row_two picks e-mail.
        val login = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 0))
        click(login, R.id.row_two)
        type(login, R.id.emailInput, email)
        type(login, R.id.passwordInput, password)
        // A click on formPanel is what sends the form.
        click(login, R.id.formPanel)
        return login
    }

    /** The session the app stored is the stand-in's session of [email], its profile is in the app's database, and main opens. */
    fun assertOpensMainSignedInAs(login: LoginActivity, email: String, backend: Backend) {
        // Collected across waits, because each call to started drains what it has read.
        val opened = mutableListOf<String>()
        AppHost.waitUntil {
            // Moves the clock forward 100 ms on each pass, so the delayed start of main eventually
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))   // main opens half a second after the account came
            opened += started(login)
            opened.isNotEmpty()
        }
        // Exactly one screen opens, and it is main.
        assertEquals(listOf(MainActivity::class.java.name), opened)
        assertEquals(email, ProfileDataCache.getCurrentProfile()!!.email)
        assertTrue(AppUtils.isAlreadyLoggedIn(login))
        // The stored token maps to the backend's account for this address, so the session is the
        // one the server issued.
        assertEquals(email, Backend.profile(backend.sessionAccount(AppUtils.getSessionToken(login))).get("email").asString)
    }
}
