/*
 * Sets up a signed-in parent session against the Backend for the feature tests and gives them
 * helpers to read and seed that parent's account. start must run before anything else: it starts
 * AppHost, keeps the sign-in token, selects child 11, empties the feature lists, clears the Room
 * tables and, unless told otherwise, puts the account on plan 4. backend and token are lateinit,
 * so reading them before start throws. account is looked up from the backend by token on every
 * read, so rows and serverControl always work on the live JSON that the app's calls change.
 * FeatureTest resets the shared backend after each test.
 */
package feature

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.dalnono.parental.control.parent.MyApplicationClass
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import database.DatabaseInitializer
import host.AppHost
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf

/** A signed-in parent (the seed account) with child [child] selected, as the app's login and child picker leave it. */
object FeatureSession {
    const val child = 11
    lateinit var backend: Backend
    lateinit var token: String
    val context: Context get() = RuntimeEnvironment.getApplication()
    val account: JsonObject get() = backend.sessionAccount(token)

    fun start(paidPlan: Boolean = true): Backend {
        backend = AppHost.start()
        token = AppHost.signIn()
        MyApplicationClass.selectedChild = child
        // the feature screens start from lists of the parent's own, without the main screen's seed data
        for (list in listOf("schedules", "tasks", "web_blockers", "daily_limits", "app_usages")) account.add(list, JsonArray())
        DatabaseInitializer.initDatabase(context)
        // The tables are cleared so that Room rows left by an earlier test cannot mix with the
        // server lists emptied just above.
        DatabaseInitializer.database!!.clearAllTables()
        // the test's own call: the account is on the paid plan (4), which has every feature
        if (paidPlan) Backend.profile(account).addProperty("plan_id", 4)
        return backend
    }

    /** AppHost.waitUntil, with the main looper's clock moving on 50 ms a turn, for the screens' delayed posts (debounce, delayed loads). */
    fun waitTicking(done: () -> Boolean) = AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** A row of the account's list [name] in the stand-in's store. */
    fun rows(name: String) = account.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    /** Adds a control row for the child on the server, as the app's controls sync then reads it. */
    fun serverControl(identifier: String, featureId: Int, state: Int, value: String? = null) {
        val c = JsonObject()
        // The id is 600 plus the feature id, so feature 9 gets id 609, and two controls with the
        // same feature id would get the same id.
        c.addProperty("id", 600 + featureId)
        c.addProperty("child_id", child)
        c.addProperty("super_user_id", 1)
        c.addProperty("feature_id", featureId)
        c.addProperty("identifier", identifier)
        c.addProperty("state", state)
        c.addProperty("value", value)
        // The account must already have a controls array, because getAsJsonArray returns null for
        // a missing key and add is called on the result without a null check.
        account.getAsJsonArray("controls").add(c)
    }
}

/** A feature test: the stand-in goes back to its seed data afterwards, so the plan a test set does not outlive it. */
abstract class FeatureTest {
    /**
     * This runs after every test in each subclass, so a plan or a row that one test added never
     * carries into the next.
     */
    @After
    fun resetBackend() = Backend.shared().reset()
}
