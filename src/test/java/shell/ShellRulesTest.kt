/*
 * Robolectric tests that drive the signed-in parent's main screen through the shared ShellHost,
 * with some steps calling the application object or plain sheets directly. Each shell test signs
 * in, starts the main activity and waits with settle until the first load has filled known row
 * counts. It then edits the fake backend store, the Room tables or the preferences, and cycles the
 * activity through pause and resume so its resume-time checks run again. Results are read back
 * from preferences, the host's account JSON, the latest dialog or the next started activity.
 * Seeding must come before startMain, and each edit must come after the settle that fills the rows
 * it changes.
 */
package shell

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.AppUsageSortBottomSheet
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeactivateAccount
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetUnverifiedEmail
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel
import app.dalnono.parental.control.parent.ui.botoomSheet.SortBottomSheet
import app.ui.binding.IconToolbarBinding
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import database.DatabaseInitializer
import helpers.AppHelperUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import prefs.PreferenceStore
import prefs.getPrefByKey
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar
import unnamed.EmergencyPasscodeBottomSheet

/** The rules the shell's jobs rest on: the sync cycle, the rating prompt's gates, the locator's plan gate, the language sync, the session count, the shared state and settings helpers, and a showing sheet coming back when its screen is recreated. */
@RunWith(RobolectricTestRunner::class)
class ShellRulesTest {
    /**
     * ShellHost is referenced by name and never constructed, so every test here works on the same
     * host instance.
     */
    private val host = ShellHost

    /** Runs the main looper for a while, for what must not happen. */
    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50) }

    /**
     * Depth-first search of the view tree for an exact text match; EditText counts because it is a
     * TextView, and any other leaf view gives false.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theFullSyncWaitsForTheSyncCycleTheServerConfigures() {
        host.signedInParent()
        val controller = host.startMain()
        val main = controller.get()
        // The first load must have landed, with one task and six config rows, before the config
        // row and the account are edited.
        host.settle { host.count("tasks") == 1 && host.count("app_config") == 6 }
        // the server sets a 60-minute cycle, and Alex gets a new task meanwhile
        DatabaseInitializer.database!!.appConfigDao().updateAppConfig("sync_cycle", "60")
        host.account.getAsJsonArray("tasks").add(JsonObject().apply {
            addProperty("id", 602); addProperty("child_id", 11); addProperty("name", "Tidy up"); addProperty("is_active", 1)
        })
        // Backdates the last-sync stamp by the given minutes, moves the clock on one more minute
        // and cycles pause and resume. It returns the stamp it wrote, so the caller can tell
        // whether a sync replaced it.
        fun resumeAfterMinutes(minutes: Int): String {
            val last = (Calendar.getInstance().timeInMillis - minutes * 60_000L).toString()
            PreferenceStore.putString(main, "SYNC_REPORT_DATA", last)
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
            controller.pause().resume()
            return last
        }
        // 25 minutes on (the default cycle is 20): not yet
        val last = resumeAfterMinutes(25)
        idle()
        // The stamp is still the one written, so no sync ran 26 minutes after it against the
        // 60-minute cycle.
        assertEquals(last, PreferenceStore.getString(main, "SYNC_REPORT_DATA", ""))
        assertEquals(1, host.count("tasks"))
        // 65 minutes on: the sync runs and brings the task
        assertTrue(resumeAfterMinutes(65) != PreferenceStore.getString(main, "SYNC_REPORT_DATA", ""))
        host.settle { host.count("tasks") == 2 }
    }

    @Test
    fun theRatingPromptWaitsForEnoughDaysOfUseAndStopsOnceReviewed() {
        host.signedInParent()
        host.backend.store.add("surveys", JsonArray())   // no open survey: its sheet, offered when no rating is due, stays away
        val journeys = DatabaseInitializer.database!!.getUserJourneyDao()
        // Adds one journey row dated the given number of days ago, with its session count equal to
        // that day.
        fun used(day: Long) = journeys.insert(UserJourneyModel(sessionCount = day.toInt(), created_at = LocalDate.now().minusDays(day).toString()))
        used(1); used(2)
        val controller = host.startMain()
        host.settle { host.count("app_config") == 6 }
        controller.pause().resume()
        // Two days of use are below the interval, so the resume shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        // a third day of use reaches the review interval (3)
        used(3)
        controller.pause().resume()
        val stars = ShadowDialog.getLatestDialog()
        assertTrue(stars.isShowing)
        stars.dismiss()
        // a plan the review targets no longer
        PreferenceStore.putBoolean(controller.get(), "IN_APP_REVIEW_COMPLETED", false)
        DatabaseInitializer.database!!.appConfigDao().updateAppConfig("review_targeting", "[{\"target\":\"complete\"}]")
        controller.pause().resume()
        assertSame(stars, ShadowDialog.getLatestDialog())
        // once the review is done, nothing more is asked
        DatabaseInitializer.database!!.appConfigDao().updateAppConfig("review_targeting", "[{\"target\":\"free\"}]")
        PreferenceStore.putBoolean(controller.get(), "IN_APP_REVIEW_COMPLETED", true)
        controller.pause().resume()
        assertSame(stars, ShadowDialog.getLatestDialog())
    }

    @Test
    fun aLowRatingNeedsFeedbackAndGoesStraightToTheServer() {
        host.signedInParent()
        host.backend.store.add("surveys", JsonArray())   // no open survey: its sheet, offered when no rating is due, stays away
        val journeys = DatabaseInitializer.database!!.getUserJourneyDao()
        // Three backdated days give three journey rows, which meets the review interval of 3 on
        // the first resume.
        for (day in 1..3) journeys.insert(UserJourneyModel(sessionCount = day, created_at = LocalDate.now().minusDays(day.toLong()).toString()))
        val controller = host.startMain()
        host.settle { host.count("app_config") == 6 && host.count("device_info") == 2 }
        controller.pause().resume()
        val stars = ShadowDialog.getLatestDialog()
        // Two stars reveal the send button. A first tap with an empty description leaves the sheet
        // open, and the tap after text is entered closes it.
        stars.findViewById<View>(R.id.star2).performClick()
        val send = stars.findViewById<View>(R.id.menu_button)
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        assertTrue(stars.isShowing)
        stars.findViewById<EditText>(R.id.ed_description).setText("The map is slow")
        send.performClick()
        assertFalse(stars.isShowing)
        host.settle { PreferenceStore.getBoolean(controller.get(), "IN_APP_REVIEW_COMPLETED") }
        // single() fails if no review or more than one review reached the account.
        val review = host.account.getAsJsonArray("reviews").single().asJsonObject
        assertEquals(2, review.get("rating").asInt)
        assertEquals("The map is slow", review.get("feedback").asString)
    }

    @Test
    fun theFamilyLocatorButtonFollowsTheChildsPlan() {
        host.signedInParent()
        var controller = host.startMain()
        // The wait lasts until all 20 plans are stored and child 11 is selected, so the toolbar
        // reflects that child's plan.
        host.settle { host.count("billing_plans") == 20 && MyApplicationClass.selectedChild == 11 }
        controller.pause().resume()
        var toolbar = controller.get().binding.u as IconToolbarBinding
        assertEquals(View.VISIBLE, toolbar.leftIcon.visibility)
        toolbar.leftIcon.performClick()
        assertEquals(ObleRaPlaceActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        // the free plan loses the locator, which is no longer released for Android either
        val locator = host.backend.store.getAsJsonArray("plans").map { it.asJsonObject }
            .single { it.get("plan_id").asInt == 1 && it.get("identifier").asString == "family_locator" }
        // Both fields are edited in the backend store, so only a fresh load picks them up; hence
        // the new main activity below.
        locator.addProperty("status", 0)
        locator.addProperty("android_released", 0)
        controller = host.startMain()
        // Waits until the stored locator row shows the edit, before the toolbar is read.
        host.settle { DatabaseInitializer.database!!.getDeviceInfoDao().getPlanDataByIdentifier("family_locator").android_released == 0 }
        controller.pause().resume()
        toolbar = controller.get().binding.u as IconToolbarBinding
        assertEquals(View.GONE, toolbar.leftIcon.visibility)
        // performClick still runs the listener of a GONE view: no screen opens, and after idling
        // the upgrade message is in the window.
        toolbar.leftIcon.performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findText(controller.get().window.decorView, "Upgrade to access this feature. It's available only on the premium plan."))
    }

    @Test
    fun anUnsupportedSystemLanguageIsSentOnce() {
        host.signedInParent()
        // The system locale is set before the activity starts, so the first load sees French.
        RuntimeEnvironment.setQualifiers("fr")
        val controller = host.startMain()
        host.settle { PreferenceStore.getString(controller.get(), "unsupported_language", "") == "fr" }
        assertEquals("fr", host.account.get("target_language").asString)
        host.account.remove("target_language")
        controller.pause().resume()
        // After the account field is removed, a resume followed by a long idle must not send it
        // again, because the language is kept in preferences.
        idle()
        assertFalse(host.account.has("target_language"))
    }

    @Test
    fun aLaterProcessCountsTheNextSessionOnce() {
        val app = RuntimeEnvironment.getApplication() as MyApplicationClass
        // commit writes synchronously, so onCreate reads a count of 4.
        app.getSharedPreferences("dalnono_pref", Context.MODE_PRIVATE).edit().putInt("SESSION_COUNTS", 4).commit()
        AppHelperUtils.hasSyncedFlag = false // a new process
        app.onCreate()
        assertEquals(5, app.getPrefByKey("SESSION_COUNTS", 0))
        assertEquals(5, AppHelperUtils.journeyCount)
        // The flag was set by the first onCreate, so this second call in the same process leaves
        // the count at 5.
        app.onCreate()
        assertEquals(5, app.getPrefByKey("SESSION_COUNTS", 0))
    }

    @Test
    fun aSheetShownWhileItsScreenIsRecreatedComesBack() {
        val sheets = listOf(AppUsageSortBottomSheet("Name", null), BottomSheetDeactivateAccount { }, BottomSheetUnverifiedEmail { },
            BottomSheetDeleteDevice { }, EmergencyPasscodeBottomSheet { }, SortBottomSheet("Name", null))
        for (sheet in sheets) {
            // Each sheet gets its own fresh host activity, so no sheet restored earlier can
            // satisfy the lookup.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            sheet.show(controller.get().supportFragmentManager, "sheet")
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // Recreation restores a new fragment instance under the same tag, so the test compares
            // classes, not instances.
            assertSame(sheet.javaClass, controller.get().supportFragmentManager.findFragmentByTag("sheet")!!.javaClass)
        }
    }
}
