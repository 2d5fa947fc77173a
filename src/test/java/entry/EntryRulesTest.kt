/*
 * Exercises the entry screens' rules under Robolectric: where the launcher routes on start, how
 * the permission screen reacts to denials, which field errors the login, sign-up and reset forms
 * raise before anything is sent, and what a refused login shows. Each test begins with
 * Screens.newProcess, which clears the app's database and profile cache and returns the backend
 * whose accounts the assertions read. Views are driven through the Screens helpers, which idle the
 * main looper after launches and clicks, and which read the screens an activity started by
 * draining its queue in order. Answers that arrive asynchronously are awaited with
 * AppHost.waitUntil before anything is asserted.
 */
package entry

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import app.util.AppUtils
import backend.Backend
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import entry.Screens.answerPermissions
import entry.Screens.assertOpensMainSignedInAs
import entry.Screens.click
import entry.Screens.launch
import entry.Screens.started
import entry.Screens.startedIntent
import entry.Screens.type
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore

/** The rules and error paths the entry jobs rest on: routing at start, permission denials, form checks, failed logins and resets. */
@RunWith(RobolectricTestRunner::class)
class EntryRulesTest {
    /**
     * Replaced before every test, so each test only sees the accounts and sessions it created
     * itself.
     */
    private lateinit var backend: Backend
    /**
     * A getter rather than a stored value, so it always returns the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Granting all three lets the launcher route past the permission screen; withdrawing any one
     * of them sends it back there.
     */
    private val allPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.POST_NOTIFICATIONS")

    /**
     * Runs before each test, so no database, cached profile or stored session carries over from an
     * earlier test.
     */
    @Before
    fun startApp() {
        backend = Screens.newProcess()
    }

    /**
     * Launches the intro screen, which is the launcher's entry, and returns the class names of the
     * screens it started, in order.
     */
    private fun launcherOpens(): List<String> = started(launch(OnboardingActivity::class.java))

    @Test
    fun theLauncherRoutesByPermissionsSessionAndBiometricLock() {
        // With every permission already granted, a skip on the first intro page goes straight to
        // login and never to the permission screen.
        shadowOf(app).grantPermissions(*allPermissions)
        val intro = launch(OnboardingActivity::class.java)
        intro.findViewById<View>(R.id.btnSkip).performClick()       // skip on the first page, all granted
        assertEquals(listOf(LoginActivity::class.java.name), started(intro))
        // On a second launch, the intro screen itself routes to login at once when no session is
        // stored.
        assertEquals(listOf(LoginActivity::class.java.name), launcherOpens())   // returning, not signed in

        // Signs in by e-mail and waits until main opens, which stores the session and profile that
        // the rest of this test relies on.
        assertOpensMainSignedInAs(Screens.emailLogin("parent@example.com", "secret123"), "parent@example.com", backend)
        // Simulating a restart clears the database handle and caches, and clearing the profile too
        // shows that the launcher loads it back from storage.
        Screens.newProcess()
        MyApplicationClass.profile = null
        assertEquals(listOf(MainActivity::class.java.name), launcherOpens())
        assertEquals("parent@example.com", MyApplicationClass.profile!!.email)   // the stored profile is loaded

        // With this flag set, a stored session no longer opens main; the launcher sends the user
        // to login first.
        PreferenceStore.putBoolean(app, "faceid_status", true)
        assertEquals(listOf(LoginActivity::class.java.name), launcherOpens())
        // A single withdrawn permission outranks both the session and the lock flag: the
        // permission screen comes first.
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS")
        assertEquals(listOf(PermissionActivity::class.java.name), launcherOpens())
    }

    @Test
    fun anInvitationLinkReachesTheLauncherAndOpensCreatePasswordWithItsId() {
        // The resolve check shows that the manifest routes a browsable view link of this form to
        // the intro screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/invite?id=inv-42")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(OnboardingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val intro = launch(OnboardingActivity::class.java, link)
        // Only the first queued intent is read; its extra carries the link's id query parameter,
        // here inv-42.
        val opened = startedIntent(intro)
        assertEquals(CreatePasswordActivity::class.java.name, opened.component!!.className)
        assertEquals("inv-42", opened.getStringExtra("id_from_referrer"))
        assertEquals(7, intro.viewPager.adapter!!.itemCount)            // a first start still shows the intro beneath
    }

    @Test
    fun aDeniedPermissionKeepsTheUserOnThePermissionScreen() {
        // No permission is granted yet, so the screen has to ask.
        val permissions = launch(PermissionActivity::class.java)
        // The tap makes the screen request permissions; the first request covers only the two
        // location permissions.
        permissions.binding.layout.performClick()
        answerPermissions(permissions, false)
        assertEquals("Permission denied: [android.permission.ACCESS_COARSE_LOCATION, android.permission.ACCESS_FINE_LOCATION]",
            ShadowToast.getTextOfLatestToast())
        permissions.binding.layout.performClick()
        // On the second tap location is granted, so the screen moves on to a separate notification
        // request, which is then denied.
        answerPermissions(permissions, true)
        answerPermissions(permissions, false)
        assertEquals("Notification permission denied", ShadowToast.getTextOfLatestToast())
        // After any denial nothing is started and the screen stays open, so the user can only
        // retry from here.
        assertEquals(emptyList<String>(), started(permissions))
        assertFalse(permissions.isFinishing)

        // With a stored login and every permission granted, the screen forwards to main on launch,
        // without any tap.
        PreferenceStore.putBoolean(app, "AlreadyLoggedIn", true)
        shadowOf(app).grantPermissions(*allPermissions)
        val signedIn = launch(PermissionActivity::class.java)             // all granted: straight on to main
        assertEquals(listOf(MainActivity::class.java.name), started(signedIn))
    }

    @Test
    fun theLoginAndSignUpFormsRefuseMissingOrMalformedFieldsWithoutAsking() {
        // screen_key 2 opens the login form directly, while emailLogin starts from key 0 and taps
        // the e-mail row.
        val login = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 2))
        // Types both fields, sends the form and returns the errors of the email and password
        // layouts, in that order; a null means that field passed.
        fun loginErrors(email: String, password: String): List<CharSequence?> {
            type(login, R.id.emailInput, email)
            type(login, R.id.passwordInput, password)
            click(login, R.id.formPanel)
            return listOf(R.id.emailLayout, R.id.passwordLayout).map { login.findViewById<TextInputLayout>(it).error }
        }
        val required = login.getString(R.string.field_required)
        // A password of a single space counts as missing, just like the empty address.
        assertEquals(listOf(required, required), loginErrors("", " "))
        // An address cut off after the @ is malformed, while the password passes.
        assertEquals(listOf(login.getString(R.string.invalid_email), null), loginErrors("parent@", "secret123"))
        // A three-letter password fails the minimum length check while the address passes.
        assertEquals(listOf(null, login.getString(R.string.password_min_error)), loginErrors("parent@example.com", "abc"))

        // Switches this same activity to sign-up; idling lets the switch finish before the sign-up
        // fields are looked up.
        login.changeScreen(3)
        Screens.idle()
        fun signupErrors(name: String, email: String, password: String): List<CharSequence?> {
            type(login, R.id.name_input, name)
            type(login, R.id.email_input, email)
            type(login, R.id.password_input, password)
            click(login, R.id.create_account_button)
            return listOf(R.id.name_layout, R.id.email_layout, R.id.password_layout).map { login.findViewById<TextInputLayout>(it).error }
        }
        val missing = login.getString(R.string.here_message_error)
        // Each field is checked on its own: one missing field flags only that field, and the
        // others stay null.
        assertEquals(listOf(missing, missing, missing), signupErrors("", "", ""))
        assertEquals(listOf(missing, null, null), signupErrors("", "sam@example.com", "pw-sam-1"))
        // An address without an @ gets the e-mail error while the name and password pass.
        assertEquals(listOf(null, login.getString(R.string.email_error), null), signupErrors("Sam", "sam.example.com", "pw-sam-1"))
        assertEquals(listOf(null, null, login.getString(R.string.password_error)), signupErrors("Sam", "sam@example.com", "abc"))
        // No dialog was created and no account exists, so none of the refused forms reached the
        // server.
        assertNull(login.dialog)                                          // nothing was sent
        assertNull(backend.accountByEmail("sam@example.com"))
    }

    @Test
    fun aWrongPasswordMarksBothFieldsAndAnUnknownAddressOffersTheAccountSheet() {
        // The backend refuses this password for a known account, and its answer comes back
        // asynchronously.
        val login = Screens.emailLogin("parent@example.com", "wrong-password")
        val emailLayout = login.findViewById<TextInputLayout>(R.id.emailLayout)
        AppHost.waitUntil { emailLayout.error != null }                   // the 422's broadcast
        assertEquals(login.getString(R.string.login_failed), emailLayout.error)
        assertEquals(login.getString(R.string.login_failed_msg), login.findViewById<TextInputLayout>(R.id.passwordLayout).error)
        assertEquals("The email or password is incorrect.", ShadowToast.getTextOfLatestToast())
        // A failed login stores no session.
        assertFalse(AppUtils.isAlreadyLoggedIn(login))

        // Only the address changes, to one with no account; sending again makes the screen offer
        // the sheet, which is found by its tag.
        type(login, R.id.emailInput, "nobody@example.com")
        click(login, R.id.formPanel)
        AppHost.waitUntil { login.supportFragmentManager.findFragmentByTag("AccountNotFoundSheet") != null }
        val sheet = login.supportFragmentManager.findFragmentByTag("AccountNotFoundSheet") as BottomSheetDialogFragment
        // The typed address is formatted into the sheet's description.
        assertEquals(login.getString(R.string.account_not_found, "nobody@example.com"),
            sheet.requireView().findViewById<android.widget.TextView>(R.id.description).text.toString())
        // each button says what it does: the first only closes the sheet, the second creates the account
        assertEquals("Create account", sheet.requireView().findViewById<android.widget.TextView>(R.id.textSecondary).text.toString())
        assertEquals("Try another email", sheet.requireView().findViewById<android.widget.TextView>(R.id.textPrimary).text.toString())
        // The primary button only dismisses the sheet and creates no account.
        sheet.requireView().findViewById<View>(R.id.layoutPrimary).performClick()
        Screens.idle()
        assertNull(login.supportFragmentManager.findFragmentByTag("AccountNotFoundSheet"))
        assertNull(backend.accountByEmail("nobody@example.com"))
    }

    @Test
    fun forgotPasswordRefusesAMissingOrMalformedAddressAndReportsAnUnknownOne() {
        val forgot = launch(ForgotPasswordActivity::class.java)
        // Sets the address, taps submit and returns the layout's error; a null means the address
        // passed the local checks.
        fun submit(email: String): CharSequence? {
            forgot.binding.emailInput.setText(email)
            forgot.binding.submitButton.performClick()
            return forgot.binding.emailLayout.error
        }
        // Expected errors are looked up by resource id: first for a blank address, then for one
        // without an @.
        assertEquals(forgot.getString(2131886368), submit(" "))
        assertEquals(forgot.getString(2131886440), submit("parent.example.com"))
        // An unknown but well-formed address passes the local checks and goes to the server, whose
        // refusal shows as an alert, and no code is marked as sent.
        submit("nobody@example.com")
        AppHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("No account was found for this email.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(forgot.codeSent)
    }
}
