/*
 * Shared setup for the tab tests. signIn readies the backend, the account, a cleared local
 * database, the MyApplicationClass globals, the profile cache and a validated network, in that
 * order. main then starts MainActivity and can wait for its first sync, while tab, report and
 * tapCard open pages, add feed events and tap cards. signIn sets backend and token, which the
 * private HTTP helpers read, so it must run first in every test. report edits the account
 * JsonObject in place, so an event added after MainActivity has loaded shows only after the app
 * fetches again.
 */
package tabs

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import backend.Backend
import backend.TabsEndpoints
import cache.ProfileDataCache
import com.google.gson.Gson
import com.google.gson.JsonObject
import database.DatabaseInitializer
import host.AppHost
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A signed-in parent on an online device, with MainActivity started as the launcher's routing starts it. */
object TabsApp {
    /**
     * A getter, so each read gives the Application of the running Robolectric test.
     */
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by signIn. Reading either field before that throws UninitializedPropertyAccessException.
     */
    lateinit var backend: Backend
    lateinit var token: String

    /**
     * The stand-in at its seed (plus this part's seed), the parent on [plan] with its account as [arrange] leaves it, a fresh
     * local database, signed in; [newParent] signs up one with no child yet.
     */
    fun signIn(plan: Int = 1, newParent: Boolean = false, arrange: (JsonObject) -> Unit = {}): JsonObject {
        backend = AppHost.start()
        TabsEndpoints.seeded(backend)
        val email = if (newParent) "new.parent@example.com" else "parent@example.com"
        // The signup is sent without a token, since post adds no Authorization header. Its answer
        // is ignored, because the account is read straight from the backend's store below.
        if (newParent) post("signup", "name=New+Parent&email=$email&password=secret123")
        val account = backend.accountByEmail(email)
        // The plan is written into the stored profile before sign-in, so whatever the app fetches
        // later carries it.
        Backend.profile(account).addProperty("plan_id", plan)
        arrange(account)
        // The holders are cleared before initDatabase, so a database another test closed is not
        // picked up. clearAllTables then empties any rows left over.
        forgetDatabaseHolders()
        DatabaseInitializer.initDatabase(app)
        DatabaseInitializer.database!!.clearAllTables()
        // The app's globals are reset so nothing a previous test selected carries over. profile
        // stays null until the account is fetched below.
        MyApplicationClass.selectedChild = 0
        MyApplicationClass.selectedDevice = DeviceModel()
        MyApplicationClass.profile = null
        token = AppHost.signIn(email)
        // The account is fetched with the new token and its profile becomes the app's profile. The
        // verification time comes from email_status when that is non-null; otherwise the profile
        // keeps its own.
        val details = Gson().fromJson(get("account"), AccountResponseModel::class.java)
        MyApplicationClass.profile = details.profile.apply { emailVerifiedAt = details.email_status.email_verified_at ?: emailVerifiedAt }
        ProfileDataCache.initDbIfNeeded(app)
        ProfileDataCache.replaceProfile(MyApplicationClass.profile)
        // The shadow ConnectivityManager reports the active network as having internet and as
        // validated, so connectivity checks treat the device as online.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        return account
    }

    private fun get(path: String): String {
        val c = URL(backend.url() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // For an error status, reading inputStream throws, so a failing call fails the test.
        return c.inputStream.readBytes().decodeToString()
    }

    private fun post(path: String, form: String): String {
        val c = URL(backend.url() + path).openConnection() as HttpURLConnection
        // doOutput has to be set before outputStream is used. The form arrives already URL-encoded
        // and is written as UTF-8 bytes.
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.write(form.toByteArray())
        return c.inputStream.readBytes().decodeToString()
    }

    /** The app's static holders of its database, which may still hold the database another test closed. */
    private fun forgetDatabaseHolders() {
        AppHost.forgetDatabaseHolders()
        // Both the copies and the instances are nulled for both caches, so nothing from a previous
        // test's database stays reachable through them.
        ProfileDataCache.profileCacheCopy = null; ProfileDataCache.zenvoLioCacheCopy = null
        ProfileDataCache.profileCacheInstance = null; ProfileDataCache.zenvoLioCacheInstance = null
        // Only a closed database is dropped; an open one is left as it is.
        if (DatabaseInitializer.database?.isOpen == false) DatabaseInitializer.database = null
    }

    /** MainActivity, once its first sync has stored the children and their controls. */
    fun main(children: Boolean = true): MainActivity {
        // a device has been up a while: MainActivity throttles syncs by the time since boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // setup() takes the activity through create, start and resume before it is returned.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // With children=false nothing is awaited here, and the caller waits for what it needs.
        if (children) AppHost.waitUntil { main.devices.isNotEmpty() && DatabaseInitializer.database!!.controlsListReportsDao().getAll().isNotEmpty() }
        return main
    }

    /** Taps a footer tab and returns the page's fragment. */
    inline fun <reified F : Fragment> tab(main: MainActivity, footerTabId: Int): F {
        main.findViewById<View>(footerTabId).performClick()
        // The fragment must be resumed, not just added. The reified F lets the type check run
        // inside the lambda.
        AppHost.waitUntil { main.supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is F } as F
    }

    /** A child's device reports an event: it joins the account's family feed on the stand-in. */
    fun report(account: JsonObject, id: Int, child: Int, type: String, data: Map<String, Any>, actionable: Int = 1, executed: Int = 0) {
        // Times are local, to the second, and in one text form. The same value goes into data's
        // requested_time and into the top-level fields.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
        account.getAsJsonArray("feeds").add(JsonObject().apply {
            addProperty("id", id); addProperty("child_id", child); addProperty("type", type)
            // status is always pending. actionable and executed are 1/0 flags, which the rules
            // test varies.
            addProperty("is_actionable", actionable); addProperty("is_executed", executed); addProperty("status", "pending")
            // data is stored as a JSON string, not an object, with requested_time added last. For
            // example, mapOf("percent" to "9") becomes {"percent":"9","requested_time":"…"}.
            addProperty("data", Gson().toJson(data + ("requested_time" to now)))
            addProperty("created_at", now); addProperty("requested_time", now)
        })
    }

    /** Taps the feed card at [position] of the list. */
    fun tapCard(list: RecyclerView, position: Int) {
        // The fixed 1080x1920 layout makes the list bind its holders. A position with no bound
        // holder fails at the !!, and the click goes to the card view, not to the whole row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.card).performClick()
    }
}
