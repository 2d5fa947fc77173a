/*
 * Exercises MainActivity's Accounts tab through TabsApp: whether the co-parents row shows, logout,
 * the store hand-off for a high rating, the email-change offer for an unverified parent, and which
 * biometric rows appear. The logOut helper taps through the confirmation sheet and waits for the
 * restart. assertSignedOutHere then checks what must be gone, so both logout tests share one
 * meaning of signed out. Account JSON is changed in signIn's lambda before the app loads it, and
 * device features are set before main() builds the tab.
 */
package tabs

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetUnverifiedEmail
import app.dalnono.parental.control.parent.helper.bottomSheets.LogoutConfirmationBottomSheet
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.AccountsFragment
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import app.util.AppUtils
import backend.Backend
import host.AppHost
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import work.WorkUtils

/** The Accounts tab's rules: logout ends the session, the store takes high ratings, the biometric rows follow the device. */
@RunWith(RobolectricTestRunner::class)
class AccountsRulesTest {

    /**
     * Opens the fourth bottom tab and returns its AccountsFragment.
     */
    private fun accounts(main: MainActivity) = TabsApp.tab<AccountsFragment>(main, R.id.fourthTab)

    /**
     * The confirmation sheet lives in the tab's child fragment manager, so the wait looks there
     * and taps only once the sheet is resumed. The final wait only peeks at the started activity,
     * leaving the restart queued for assertSignedOutHere.
     */
    private fun logOut(main: MainActivity) {
        accounts(main).requireView().findViewById<View>(R.id.logoutRow).performClick()
        val tab = main.supportFragmentManager.fragments.first { it is AccountsFragment }
        AppHost.waitUntil { tab.childFragmentManager.fragments.any { it is LogoutConfirmationBottomSheet && it.isResumed } }
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<LogoutConfirmationBottomSheet>().first()
        (sheet.binding!!.v as View).performClick()
        // the restart waits for Firebase to delete the push token
        AppHost.waitUntil { !AppUtils.isAlreadyLoggedIn(main) && shadowOf(TabsApp.app).peekNextStartedActivity() != null }
    }

    /**
     * Signed out means an empty session token, the reminder flag false, its unique work CANCELLED
     * and a restart into OnboardingActivity. The flags are masked, so NEW_TASK and CLEAR_TASK must
     * be set while other flags may also be present.
     */
    private fun assertSignedOutHere(main: MainActivity) {
        assertEquals("", AppUtils.getSessionToken(main))
        assertFalse(PreferenceStore.getBoolean(main, "daily_reminder_work"))
        // single() also requires the unique work name to hold exactly one entry.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(main).getWorkInfosForUniqueWork("daily_reminder_work").get().single().state)
        // nextStartedActivity consumes the restart that logOut only peeked at.
        val restart = shadowOf(TabsApp.app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * A profile with a super_user_id hides the co-parents row entirely.
     */
    @Test
    fun aCoParentDoesNotManageTheFamilysCoParents() {
        TabsApp.signIn { Backend.profile(it).addProperty("super_user_id", 1) }   // a co-parent of parent 1's family
        assertEquals(View.GONE, accounts(TabsApp.main()).requireView().findViewById<View>(R.id.coParentsRow).visibility)
    }

    @Test
    fun logoutEndsTheServerSessionAndClearsTheDevice() {
        TabsApp.signIn()
        val main = TabsApp.main()
        // The reminder is scheduled first so logout has work to cancel; the check then expects
        // CANCELLED rather than no work at all.
        WorkUtils.scheduleDailyWork(main, 20, 30, "daily_reminder_work")
        logOut(main)
        // A null session for the old token shows the server ended it too, not only the device.
        assertNull(TabsApp.backend.sessionAccount(TabsApp.token))
        assertSignedOutHere(main)
    }

    @Test
    fun logoutClearsTheDeviceEvenWhenTheServerRefuses() {
        TabsApp.signIn()
        val main = TabsApp.main()
        WorkUtils.scheduleDailyWork(main, 20, 30, "daily_reminder_work")
        // the session has already ended on the server (signed out elsewhere): the app's logout gets a 401
        (URL(TabsApp.backend.url() + "logout").openConnection() as HttpURLConnection).run {
            // This direct call with the same bearer token must return 204, so the app's own logout
            // afterwards meets an already ended session.
            requestMethod = "POST"; setRequestProperty("Authorization", "Bearer ${TabsApp.token}"); assertEquals(204, responseCode)
        }
        logOut(main)
        // The device-side checks match the successful case, so the server's refusal changes
        // nothing locally.
        assertSignedOutHere(main)
    }

    /**
     * Five stars skip the feedback form: the dialog closes and the activity starts a VIEW intent
     * for the app's store listing.
     */
    @Test
    fun aHighRatingOpensTheStoreListingInsteadOfTheFeedbackForm() {
        TabsApp.signIn()
        val main = TabsApp.main()
        accounts(main).requireView().findViewById<View>(R.id.feedbackRow).performClick()
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<View>(R.id.ivRatingFive).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=app.dalnono.parental.control.parent", store.dataString)
        assertFalse(feedback.isShowing)
    }

    @Test
    fun anUnverifiedParentIsOfferedTheEmailChangeFromTheBanner() {
        // The verification date is removed from both the profile and email_status, so neither
        // source reports the email as verified.
        TabsApp.signIn { account ->
            Backend.profile(account).remove("email_verified_at")
            account.getAsJsonObject("email_status").remove("email_verified_at")
        }
        val main = TabsApp.main()
        val banner = accounts(main).requireView().findViewById<View>(R.id.unverifiedEmailBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.titleText).performClick()
        // This sheet is held by the activity's fragment manager, unlike the logout sheet in the
        // tab's.
        AppHost.waitUntil { main.supportFragmentManager.fragments.any { it is BottomSheetUnverifiedEmail && it.isResumed } }
        main.supportFragmentManager.fragments.filterIsInstance<BottomSheetUnverifiedEmail>().first().binding!!.footerPanel.performClick()
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(EditUserProfileActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("force_email_edit", false))
    }

    @Test
    fun onAFingerprintDeviceOnlyTheFingerprintRowShowsAndItsSwitchIsKept() {
        TabsApp.signIn()
        // Device features are set before main(), so the tab is built with them; with only
        // fingerprint declared, the face row is expected to be hidden.
        shadowOf(TabsApp.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val biometrics = Shadow.extract<ShadowBiometricManager>(TabsApp.app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val main = TabsApp.main()
        val view = accounts(main).requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.faceIdRow).visibility)
        val fingerprint = view.findViewById<View>(R.id.fingerprintRow)
        assertEquals(View.VISIBLE, fingerprint.visibility)
        // Each click flips both the switch and fingerprint_status: the first turns them on, the
        // second off.
        fingerprint.performClick()
        assertTrue(fingerprint.findViewById<SwitchCompat>(R.id.switchToggle).isChecked)
        assertTrue(PreferenceStore.getBoolean(main, "fingerprint_status"))
        fingerprint.performClick()
        assertFalse(PreferenceStore.getBoolean(main, "fingerprint_status"))
    }
}
