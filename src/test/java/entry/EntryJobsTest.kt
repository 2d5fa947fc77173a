/*
 * Drives the app's entry screens under Robolectric, one test per job: the intro pages, the
 * permission requests, e-mail sign-up and login, fingerprint unlock, Google sign-up and login, the
 * password reset, and the privacy-policy links. The Screens helpers launch an activity, report
 * which activities it started and the Intent it used, click and type into views, and answer the
 * permission requests. Each test gets the Backend that Screens.newProcess returns, and its
 * assertions look up accounts and profiles there by e-mail. A screen reached from another is built
 * from the Intent the earlier screen started, so it receives whatever extras that screen set.
 */
package entry

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import backend.Backend
import entry.Screens.answerPermissions
import entry.Screens.assertOpensMainSignedInAs
import entry.Screens.click
import entry.Screens.launch
import entry.Screens.started
import entry.Screens.startedIntent
import entry.Screens.type
import host.AppHost
import host.GoogleSignInService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/** One test a job of the app's entry: intro, permissions, sign-up, login, Google and biometric sign-in, password reset, web pages. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest {
    /**
     * Reassigned before every test by startApp; the tests read accounts and profiles from it to
     * check what the screens sent.
     */
    private lateinit var backend: Backend

    /**
     * Runs before each test, so every test works against the Backend returned for it and not one
     * left from an earlier test.
     */
    @Before
    fun startApp() {
        backend = Screens.newProcess()
    }

    @Test
    fun j1_aFirstStartWalksTheSevenIntroPagesAndTheLastOpensThePermissions() {
        // The intro holds seven pages, so the pager's items run from index 0 to 6.
        val intro = launch(OnboardingActivity::class.java)
        assertEquals(7, intro.viewPager.adapter!!.itemCount)
        val next = intro.findViewById<View>(R.id.nextbtn)
        // Each click moves one page on, so six clicks from index 0 reach index 6, the last page.
        repeat(6) { next.performClick() }
        assertEquals(6, intro.viewPager.currentItem)
        // The seventh click falls on the last page, where there is no page left, so the intro
        // leaves for the permissions.
        next.performClick()
        // started lists the class names of the activities the screen started; exactly one,
        // PermissionActivity, is expected.
        assertEquals(listOf(PermissionActivity::class.java.name), started(intro))
        assertTrue(intro.isFinishing)
    }

    @Test
    fun j2_grantingLocationAndNotificationsMovesOnToLogin() {
        val intro = launch(OnboardingActivity::class.java)
        // Skip leaves the intro at once, without walking the pages.
        intro.findViewById<View>(R.id.btnSkip).performClick()
        val permissions = launch(PermissionActivity::class.java, startedIntent(intro))
        // Tapping the layout starts the first permission request.
        permissions.binding.layout.performClick()
        // answerPermissions grants whatever is being asked and returns those names: location comes
        // first, both coarse and fine in one request, and notifications are asked only after
        // location has been answered.
        assertEquals(listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), answerPermissions(permissions, true))
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), answerPermissions(permissions, true))
        // Login opens only after both requests have been granted.
        assertEquals(listOf(LoginActivity::class.java.name), started(permissions))
        assertTrue(permissions.isFinishing)
    }

    @Test
    fun j3_signingUpWithEmailCreatesTheAccountAndOpensMain() {
        // screen_key picks the page LoginActivity opens on; on page 0, title_text leads to the
        // sign-up choices.
        val login = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 0))
        click(login, R.id.title_text)          // "create an account": the sign-up choices
        click(login, R.id.signupLayout)        // with e-mail
        type(login, R.id.name_input, "Sam Parent")
        type(login, R.id.email_input, "sam@example.com")
        type(login, R.id.password_input, "pw-sam-1")
        click(login, R.id.create_account_button)
        // After the account is created, its profile must carry the name typed into name_input,
        // which shows that the name reached the backend.
        assertOpensMainSignedInAs(login, "sam@example.com", backend)
        assertEquals("Sam Parent", Backend.profile(backend.accountByEmail("sam@example.com")).get("name").asString)
    }

    @Test
    fun j4_loggingInWithEmailOpensMain() {
        // No sign-up comes first, so these credentials must already belong to an account in the
        // backend.
        assertOpensMainSignedInAs(Screens.emailLogin("parent@example.com", "secret123"), "parent@example.com", backend)
    }

    @Test
    fun j5_aSignedInUserUnlocksWithTheFingerprintAndAGoogleAccountSignsUpAndLogsIn() {
        // A signed-in session is set up first, since the fingerprint unlock below is for a user
        // who is already signed in.
        assertOpensMainSignedInAs(Screens.emailLogin("parent@example.com", "secret123"), "parent@example.com", backend)
        val app = RuntimeEnvironment.getApplication()
        // The fingerprint_status preference and the biometric manager's strong authenticator are
        // both set before the launch below, so the screen finds them when it starts.
        PreferenceStore.putBoolean(app, "fingerprint_status", true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // Launched without a screen_key; the prompt that is completed next comes from this screen.
        val locked = launch(LoginActivity::class.java)
        // Completes the current biometric prompt session as a success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertOpensMainSignedInAs(locked, "parent@example.com", backend)

        // Google on the sign-up page creates the account the ID token names; Google on the login page logs it in again
        val signUp = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 0))
        click(signUp, R.id.title_text)         // "create an account": the sign-up choices
        // On the sign-up choices, Google is signInLayout; on the login page it is row_four.
        click(signUp, R.id.signInLayout)       // "sign up with Google"
        // Signs in with the given e-mail and name; the call returns the ID token, which is used
        // again below.
        GoogleSignInService.signIn(signUp, "gina@example.com", "Gina Parent")
        assertOpensMainSignedInAs(signUp, "gina@example.com", backend)
        // The Google account's name becomes the profile name of the new account.
        assertEquals("Gina Parent", Backend.profile(backend.accountByEmail("gina@example.com")).get("name").asString)
        val google = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 0))
        click(google, R.id.row_four)           // "continue with Google"
        val idToken = GoogleSignInService.signIn(google, "gina@example.com", "Gina Parent")
        // For a Google login, the activity keeps the ID token where a password would go, "google"
        // as pin and "with_google" as loginMethod.
        assertEquals(listOf(idToken, "google", "with_google"), listOf(google.password, google.pin, google.loginMethod))
        assertOpensMainSignedInAs(google, "gina@example.com", backend)
    }

    @Test
    fun j6_aForgottenPasswordSendsTheResetMail() {
        // Page 2 is the one whose subtitleText is the "forgot password?" link.
        val login = launch(LoginActivity::class.java, Intent().putExtra("screen_key", 2))
        click(login, R.id.subtitleText)        // "forgot password?"
        val forgot = launch(ForgotPasswordActivity::class.java, startedIntent(login))
        forgot.binding.emailInput.setText("parent@example.com")
        forgot.binding.submitButton.performClick()
        // Sending the code finishes later, so the test waits for codeSent before it reads the
        // backend.
        AppHost.waitUntil { forgot.codeSent }
        // A sent reset leaves a password_reset_code on the account.
        assertTrue(backend.accountByEmail("parent@example.com").has("password_reset_code"))
        assertEquals(forgot.getString(R.string.successfully_sent_an), forgot.binding.messageText.text.toString())
    }

    @Test
    fun j31_thePrivacyLinkOpensItsPageInTheWebView() {
        // Launched directly, without the intro before it.
        val permissions = launch(PermissionActivity::class.java)
        // The permissions screen's button opens the privacy page in CustomWebViewActivity.
        permissions.binding.button.performClick()
        val web = launch(CustomWebViewActivity::class.java, startedIntent(permissions))
        // The web view's last loaded URL and the title view are checked; both views are found by
        // their numeric ids.
        assertEquals("https://company.example/en/privacy-policy.html", shadowOf(web.findViewById<WebView>(2131363172)).lastLoadedUrl)
        assertEquals("Privacy Policy", web.findViewById<TextView>(2131363002).text.toString())

        // the privacy link in the consent text of each login and sign-up page opens the privacy policy
        for (page in 0..3) {
            // Pages 0 to 3 are the four login and sign-up pages, each checked in turn.
            val login = launch(LoginActivity::class.java, Intent().putExtra("screen_key", page))
            // The page's fragment is found by the tag "f" followed by the page number.
            val text = textViews(login.supportFragmentManager.findFragmentByTag("f$page")!!.requireView())
                .single { it.text is Spanned && it.text.contains("Privacy Policy") }
            // single fails if no TextView, or more than one, has Spanned text containing "Privacy
            // Policy".
            val spanned = text.text as Spanned
            // Of that text's clickable spans, exactly one must cover the words "Privacy Policy"
            // once trimmed; clicking it follows the link.
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                .single { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)).trim() == "Privacy Policy" }.onClick(text)
            // The page number is the failure message, which names the page whose link is wrong;
            // the started intent must carry the policy page's address in custom_url.
            assertTrue(page.toString(), startedIntent(login).getStringExtra("custom_url")!!.endsWith("/en/privacy-policy.html"))
        }
    }

    /**
     * Collects TextViews depth first: a TextView, buttons among them, counts as itself, a
     * ViewGroup adds what each child holds in child order, and any other view adds nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
