/*
 * Gives the places tests a signed-in parent with the children the home call returns already in
 * Room, as the login and the periodic sync would leave them. signedIn throws away the cached
 * database first, then starts AppHost and signs in. It then fetches the home data and stores the
 * children, so database and app must be read only after it has run. tap is a touch helper for
 * screens whose buttons are found by the text they show.
 */
package places

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.getHomeDataCall
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.network.ApiRepository
import backend.Backend
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the app's login and its periodic sync leave behind, for the screens of the places part. */
object PlacesHost {
    val app get() = RuntimeEnvironment.getApplication()
    val database get() = DatabaseInitializer.getInstance(app)!!

    /** A fresh database; the seed parent signed in as the login screen stores it, and the children stored as the sync stores them. */
    fun signedIn(): Backend {
        // Both the static database and AppHost's holders are dropped first, so the database getter
        // opens a new database instead of one an earlier test filled.
        DatabaseInitializer.database = null
        AppHost.forgetDatabaseHolders()
        val backend = AppHost.start()
        val repo = ApiRepository()
        val token = AppHost.signIn()
        // runBlocking makes the home call finish before the children are stored. The cast throws
        // if the result's data is not a HomeResponseModel.
        val home = runBlocking { repo.execute { getHomeDataCall(token) } }.data as HomeResponseModel
        database.deviceInfoDao().insertAll(home.children)
        return backend
    }

    /** The parent's account in the stand-in's store. */
    fun account(backend: Backend) = backend.store.getAsJsonArray("accounts")[0].asJsonObject

    /** Taps the middle of the text [label] on [activity]'s screen, as a finger does: the tap goes to whichever view lies under it. */
    fun tap(activity: Activity, label: String) {
        // The search goes depth first, and the first shown TextView whose whole text equals label
        // is chosen. Hidden views and partial matches are skipped.
        fun find(v: View): TextView? = if (v is TextView && v.isShown && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val text = find(activity.window.decorView) ?: throw AssertionError("nothing on screen reads \"$label\"")
        // The text is scrolled into view first, so its window position lies on screen and the
        // touch falls on it.
        text.requestRectangleOnScreen(Rect(0, 0, text.width, text.height), true)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val x = at[0] + text.width / 2f
        val y = at[1] + text.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // ACTION_DOWN and ACTION_UP share one time and one point, which reads as a tap. The
            // events go in through the decor view, so the topmost view at that point receives
            // them.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        // Idling runs the click handlers that the touch posted, so the caller can check the
        // results straight away.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
