/*
 * Runs one end-to-end pass over the Accounts tab for a family's own parent: the profile shown, the
 * co-parents entry, a language change and a feedback submission. signIn returns the server-side
 * account JSON, which the backend updates as the app calls it. The test therefore reads both that
 * object and the app's preferences and Room profile to see each change land on both sides.
 */
package tabs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.database.roomUtils.UserProfileRoomUtils
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.AccountsFragment
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class AccountsTabTest {

    /**
     * Looks the row up in the tab's current view on every call; requireView() throws if the view
     * is gone.
     */
    private fun row(tab: AccountsFragment, id: Int) = tab.requireView().findViewById<View>(id)

    /** The tab shows the signed-in parent, a picked language goes to the server and restarts the app in it, and feedback is sent. */
    @Test
    fun accountsTabShowsTheParentChangesTheLanguageAndSendsFeedback() {
        val account = TabsApp.signIn()
        val main = TabsApp.main()
        val tab = TabsApp.tab<AccountsFragment>(main, R.id.fourthTab)
        // The name appears only once the profile has loaded, so the test waits for it and then
        // reads the email without waiting.
        AppHost.waitUntil { tab.requireView().findViewById<TextView>(R.id.tvName).text.toString() == "Dana Parent" }
        assertEquals("parent@example.com", tab.requireView().findViewById<TextView>(R.id.tvEmail).text.toString())

        // the family's own parent manages its co-parents from here
        row(tab, R.id.coParentsRow).performClick()
        assertEquals(CoParentsListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        row(tab, R.id.languageRow).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // Item 1 of the language list is the one the test expects to be pt.
        shadowOf(picker).clickOnItem(1)
        AppHost.waitUntil { PreferenceStore.getString(main, "language", "") == "pt" }
        assertEquals("pt", account.getAsJsonObject("profile")["language"].asString)
        assertEquals("pt", UserProfileRoomUtils.getInstance(main).getUserProfile()!!.language)
        // Here the flags are compared unmasked, so no flag other than NEW_TASK and CLEAR_TASK may
        // be set.
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)

        row(tab, R.id.feedbackRow).performClick()
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<View>(R.id.ivRatingTwo).performClick()
        feedback.findViewById<AppCompatEditText>(R.id.edtFeedback).setText("More reports, please")
        feedback.findViewById<View>(R.id.btnSubmit).performClick()
        // has() comes first because Gson's getAsJsonArray returns null for a missing key.
        AppHost.waitUntil { account.has("reviews") && account.getAsJsonArray("reviews").size() == 1 }
        val review = account.getAsJsonArray("reviews")[0].asJsonObject
        assertEquals(2, review["rating"].asInt)
        assertEquals("More reports, please", review["feedback"].asString)
        // The review carries a devices list of two entries.
        assertEquals(2, review.getAsJsonArray("devices").size())
    }
}
