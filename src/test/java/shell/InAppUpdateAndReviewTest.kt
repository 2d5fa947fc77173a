/*
 * Drives two main-screen features through MainActivity's resume. The first test puts Play Core's
 * FakeAppUpdateManager into the activity and walks it through an immediate update. The second
 * records three days in the user journey table, waits for the sync, and resumes to raise the star
 * dialog. It then follows a five-star tap to a market intent, and the next resume to a confirm
 * dialog. Its answer ends up as a review in the backend's account data.
 */
package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import database.DatabaseInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import java.time.LocalDate

/**
 * On the main screen an update that Play offers runs as an immediate update (Play's own fake stands for
 * the Play Store), and after some days of use the rating prompt leads to the store and then to the app's own
 * rating dialog, whose answer the server gets.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateAndReviewTest {
    @Test
    fun anOfferedUpdateRunsAsAnImmediateUpdate() {
        val controller = ShellHost.signedInParent().startMain()
        val main = controller.get()
        val play = FakeAppUpdateManager(main)
        // The fake reports an update with available version code 47.
        play.setUpdateAvailable(47)
        // The fake replaces the activity's manager before the resume, so the check that runs on
        // resume talks to it.
        main.mAppUpdateManager = play
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(play.isImmediateFlowVisible)
        // The fake moves through accept, download start and download complete; the install splash
        // shows only after all three.
        play.userAcceptsUpdate(); play.downloadStarts(); play.downloadCompletes()
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun afterThreeDaysOfUseAFiveStarRatingGoesToTheStoreAndThenToTheServer() {
        val host = ShellHost.signedInParent()
        // three days of use, as the alert and report screens record them
        val journeys = DatabaseInitializer.database!!.getUserJourneyDao()
        // One journey row per day, with session counts 1 to 3, for example day 3 is dated three
        // days before today in ISO yyyy-MM-dd form.
        for (day in 1..3) journeys.insert(UserJourneyModel(sessionCount = day, created_at = LocalDate.now().minusDays(day.toLong()).toString()))
        val controller = host.startMain()
        // Waits for six app_config rows and two device_info rows before resuming, so the review
        // settings are in the database.
        host.settle { host.count("app_config") == 6 && host.count("device_info") == 2 }
        // back on the main screen once the review settings have arrived: the star dialog
        controller.pause().resume()
        val stars = ShadowDialog.getLatestDialog()
        assertTrue(stars.isShowing)
        // each star shows its unselected picture before one is tapped
        assertEquals(listOf(R.drawable.rating_one_inactive, R.drawable.rating_two_inactive, R.drawable.rating_three_inactive,
            R.drawable.rating_four_inactive, R.drawable.rating_five_inactive),
            listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)
                .map { shadowOf(stars.findViewById<ImageView>(it).drawable).createdFromResId })
        stars.findViewById<View>(R.id.star5).performClick()
        val store = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A five-star tap opens the store through an ACTION_VIEW intent with the market scheme,
        // and closes the star dialog.
        assertEquals("market", store.data!!.scheme)
        assertFalse(stars.isShowing)

        // back from the store: the app's own dialog asks to send the rating
        controller.pause().resume()
        val confirm = ShadowDialog.getLatestDialog()
        // The !== check makes sure this is a new dialog, not the star dialog read again.
        assertTrue(confirm !== stars && confirm.isShowing)
        // The view is looked up by a literal int id, so the test depends on the resource ids
        // generated now.
        confirm.findViewById<View>(2131362529).performClick()
        // Waits for the flag, which the test treats as the sign that the rating has reached the
        // server.
        host.settle { PreferenceStore.getBoolean(controller.get(), "IN_APP_REVIEW_COMPLETED") }
        val review = host.account.getAsJsonArray("reviews").single().asJsonObject
        assertEquals(5, review.get("rating").asInt)
        // The stored review has rating 5 and lists both devices, the same two as in device_info.
        assertEquals(2, review.getAsJsonArray("devices").size())
    }
}
