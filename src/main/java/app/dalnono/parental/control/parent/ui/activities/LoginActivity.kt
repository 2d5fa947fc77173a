/*
 * Runs the parent app's login screen: a ViewPager2 of flow pages with swiping turned off, so the
 * page changes only through the start index in the intent, changeScreen and the back button.
 * Sign-in takes three routes. loginWithEmail runs a coroutine. Google sign-in goes through a
 * GoogleApiClient and an activity-result launcher that hands the account to AuthViewModel.
 * checkBiometricLogin unlocks a stored session at start. Every route reports back through
 * AuthViewModel LiveData watched by two LoginResultObserver instances. onCreate must run before
 * launchSignIn, since it builds the client and registers the launcher.
 */
package app.dalnono.parental.control.parent.ui.activities

import androidx.viewbinding.ViewBindings
import F4.QueryDispatcher
import app.adapters.FlowPagerAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityLoginBinding
import tallaVex.DailyLimitCallback
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.common.api.Scope
import com.google.firebase.messaging.FirebaseMessaging
import app.util.AppUtils
import kotlinx.coroutines.launch
import helpers.AppHelper
import app.enummap.LoadingDialogActivity
import app.enummap.LoginResultHandler
import app.enummap.LoginResultObserver
import startup.LazyFactory
import prefs.PreferenceStore
import app.geofence.tasks.AuthViewModel
import app.binding.util.LibraryUtils
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

class LoginActivity : LoadingDialogActivity(), ConnectionCallbacks,
    OnConnectionFailedListener {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Built once in onCreate and tied to this activity by enableAutoManage; launchSignIn
     * dereferences it with !!, so it must be set before any sign-in starts.
     */
    private var signInClient: GoogleApiClient? = null
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>
    /**
     * Default route name; only loginWithEmail assigns it, so a Google sign-in leaves whatever
     * value was last set here.
     */
    var password = ""
    var pin = ""
    var loginMethod = "with_email"
    var userEmail = ""
    var loginRequestMap: HashMap<String, String>? = null
    /**
     * Page shown first, read from the "screen_key" intent extra, 0 when absent.
     */
    private var screenIndex = 0
    /**
     * Set by both loginWithEmail and launchSignIn from their isSign argument before the request
     * starts, so it reflects the most recent attempt.
     */
    var isNewUser = false

    val logTag = "LoginIssueTrackActivity"
    /**
     * Activity-scoped ViewModel created lazily on first access; it keeps its LiveData across
     * configuration changes, and the observers below re-attach to it in each onCreate.
     */
    val authViewModel: AuthViewModel by viewModels()

    /**
     * The two observers differ only in the number passed with the activity; they are attached to
     * the ViewModel's results in onCreate.
     */
    private val registrationObserver: LoginResultObserver = LoginResultObserver(this, 1)
    private val loginObserver: LoginResultObserver = LoginResultObserver(this, 0)
    /**
     * These three overrides exist because the activity passes itself to the GoogleApiClient
     * builder as both connection callback and failure listener; since they do nothing, connection
     * events are not acted on here.
     */
    override fun onConnected(bundle: Bundle?) {
        // Not used.
    }

    override fun onConnectionSuspended(i1: Int) {
        // Not used.
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        // Not used.
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val layoutInflater = layoutInflater
        // Inflated without a parent and then used as the content view; the cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        val dialogView = layoutInflater.inflate(R.layout.activity_login, null, false)
        val logo = dialogView as ConstraintLayout
        val flowPager = ViewBindings.findChildViewById<View>(dialogView, R.id.flowPager) as ViewPager2?
        if (flowPager == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dialogView.resources.getResourceName(
                        R.id.flowPager
                    )
                )
            )
        }
        // loadWrapper is only checked for presence and is not passed into the binding; if it is
        // missing, onCreate throws in the else branch.
        val container = ViewBindings.findChildViewById<View>(dialogView, R.id.loadWrapper) as FrameLayout?
        if (container != null) {
            // The root layout is passed twice, so binding.rootLayout and the root view are the
            // same ConstraintLayout.
            binding = ActivityLoginBinding(logo, logo, flowPager)
            setContentView(logo)
            val constraintLayout = binding.rootLayout
            applyEdgeToEdgeInsets(constraintLayout)

            // Dark status bar icons
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.bg, theme)
            screenIndex = intent.getIntExtra("screen_key", 0)

            // The token is handed to QueryDispatcher(5) only when the task succeeds; a failed
            // fetch is dropped without a log.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) QueryDispatcher(5).invoke(task.result)
            }

            // Play services check
            val playServicesChecker = GoogleApiAvailability.getInstance()
            val availability = playServicesChecker.isGooglePlayServicesAvailable(this)
            // Any status other than SUCCESS is logged and sent as a screen event. The dialog
            // appears only when the error is user-resolvable; otherwise onCreate simply goes on.
            if (availability != ConnectionResult.SUCCESS) {
                if (playServicesChecker.isUserResolvableError(availability)) {
                    // User can fix it -> show dialog
                    val dialog: Dialog? = playServicesChecker.getErrorDialog(this, availability, 9000, null)
                    dialog?.show()
                }

                Log.w("FcmToken", "GMS not OK: code=$availability")
                AppHelper.sendScreenEvent(this, "google_services_error")
            }


            Log.d(logTag, "onCreate: ".plus(AppUtils.getLanguage2(this)))

            val flowPagerAdapter = FlowPagerAdapter(this, 1)
            // With swiping off, the page changes only through setCurrentItem calls in this class.
            binding.flowPager.isUserInputEnabled = false
            binding.flowPager.setAdapter(flowPagerAdapter)

            //page change callback
            binding.flowPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

            // Called after the adapter is attached. ViewPager2 clamps the index to the adapter's
            // range, so an out-of-range extra lands on the first or last page.
            binding.flowPager.setCurrentItem(screenIndex)

            //REGISTRATION AND LOGIN OBSERVER CALL BACK: the login and sign-up answers come on
            // loginResult, the account details fetched after them on registrationResult.
            authViewModel.loginResult.observe(this, registrationObserver)
            authViewModel.registrationResult.observe(this, loginObserver)

            LazyFactory.initialize(this)

            if (AppUtils.isAlreadyLoggedIn(this)) {
                // show the biometric prompt when face or fingerprint unlock is enabled
                val isFaceIdEnabled =
                    PreferenceStore.getBoolean(this, "faceid_status")
                // The prompt is offered only for an existing session with at least one biometric
                // flag on; checkBiometricLogin repeats these checks itself.
                if (PreferenceStore.getBoolean(this, "fingerprint_status") || isFaceIdEnabled) {
                    checkBiometricLogin()
                }
            }

            if (signInClient == null) {
                getString(R.string.web_client_id)
                // Request an ID token, the email address and the profile scope.
                val gso: GoogleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.server_client_id))
                        .requestEmail()
                        .requestScopes(Scope("profile"))
                        .build()
                // enableAutoManage ties the client's connection to this activity's lifecycle;
                // onPause undoes it with stopAutoManage.
                signInClient = GoogleApiClient.Builder(this).addConnectionCallbacks(
                    this@LoginActivity
                ).addOnConnectionFailedListener(
                    this@LoginActivity
                ).enableAutoManage(
                    this@LoginActivity, this@LoginActivity
                ).addApi(
                    Auth.GOOGLE_SIGN_IN_API,
                    gso
                ).build()

            }
            // Registered inside onCreate because an activity-result launcher must be registered
            // before the activity reaches STARTED; registering later throws IllegalStateException.
            this.signInLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    // Google sign-in result
                    val data = result.data
                    val provider = GoogleSignIn.getSignedInAccountFromIntent(data)

                    try {
                        // getResult throws ApiException when the task failed, for example on a
                        // cancelled sign-in with null data. Any exception in this block ends in
                        // the snackbar rather than reaching the ViewModel.
                        val account =
                            provider.getResult(ApiException::class.java)
                        this@LoginActivity.authViewModel.saveGoogleAcProfileData(
                            account,
                            this@LoginActivity
                        )
                    } catch (e: Exception) {
                        showSnackView("Sign in failed")
                    }
                }
            AppUtils.requestLocation(this)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.loadWrapper)))
        }
    }

    /**
     * Used to move between flow pages, since swiping is disabled. The value goes straight to
     * ViewPager2, which clamps it to the page range.
     */
    fun changeScreen(value: Int) {
        Log.d(
            "changeScreen",
            "changeScreen: value $value"
        )
        binding.flowPager.setCurrentItem(value)
    }

    /**
     * The fields are set before the dialog and coroutine, so observers that fire on the result see
     * this attempt's email and isSign.
     */
    fun loginWithEmail(
        email: String,
        password: String,
        name: String,
        isSign: Boolean
    ) {
        this.isNewUser = isSign
        loginMethod = "with_email"
        userEmail = email

        showDialog("Loading")

        lifecycleScope.launch {
            // The top-level function takes isSign before name, the reverse of this method's
            // parameters. It runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            app.enummap.loginWithEmail(
                this@LoginActivity,
                email,
                password,
                isSign,
                name
            )
        }


    }

    fun launchSignIn(isSign: Boolean) {
        this.isNewUser = isSign
        // Throws NullPointerException if onCreate has not built the client. The result comes back
        // in the signInLauncher callback.
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.signInClient!!)
        signInLauncher.launch(signInIntent)


    }


    /**
     * Page 0 and page 4 get the default back handling; any other page returns to page 0. For
     * example, back on page 2 shows page 0, and back again closes the activity.
     */
    override fun onBackPressed() {
        if (this.binding.flowPager.getCurrentItem() != 0) {
            if (this.binding.flowPager.getCurrentItem() != 4) {
                this.binding.flowPager.setCurrentItem(0)
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * stopAutoManage detaches the client from the activity's lifecycle before disconnecting; the
     * field keeps its reference afterwards.
     */
    override fun onPause() {
        super.onPause()
        val signInClient = this.signInClient
        if (signInClient != null) {
            signInClient.stopAutoManage(this)
        }
        this.signInClient?.disconnect()
    }


    /**
     * Each exit calls exactly one of onSuccess, onFail or the prompt's callbacks, so the caller
     * learns the outcome only through them.
     */
    fun checkBiometricLogin() {
        val loggedIn = AppUtils.isAlreadyLoggedIn(this)
        val faceId = PreferenceStore.getBoolean(this, "faceid_status")
        val usingBiometric = PreferenceStore.getBoolean(this, "fingerprint_status") || faceId

        // A recognised user gets the account details for the stored session, which opens the
        // main screen as a login does.
        val onSuccess: () -> Unit = { authViewModel.saveSessionToken(AppUtils.getSessionToken(this)) }

        val onFail:LoginResultHandler =LoginResultHandler(this, 0)

        // 1) User must be logged in
        if (!loggedIn) {
            onFail.invoke("User not logged in")
            return
        }

        // 2) If biometric flags are off, skip the prompt
        if (!usingBiometric) {
            // With both flags off, the stored session is accepted without any prompt.
            onSuccess.invoke()
            return
        }

        // 3) Check capability (need a strong biometric)
        val code = BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // Only BIOMETRIC_SUCCESS continues. Any status not listed falls to else, and its numeric
        // code goes into the failure text.
        when (code) {
            BiometricManager.BIOMETRIC_SUCCESS -> { /* can proceed */ }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> { onFail.invoke("No biometrics enrolled"); return }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->          { onFail.invoke("Hardware unavailable"); return }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> { onFail.invoke("No biometric hardware"); return }
            else -> { onFail.invoke("Unknown code: $code"); return }
        }

        // 4) Launch biometric prompt
        val onAuthSucceeded: () -> Unit = onSuccess
        // Prompt errors and capability failures reach the handler as a code and message through
        // this wrapper around onFail.
        val onAuthError: DailyLimitCallback = DailyLimitCallback(onFail, 3)
        // A finger or face not recognised: the prompt stays open for another try.
        val onAuthFailed: () -> Unit = { Log.d(logTag, "Biometric attempt not recognised") }

        // A second capability query; only BIOMETRIC_SUCCESS reaches the prompt, and other codes go
        // to onAuthError with the code in the message.
        val canAuthenticateStrong =
            BiometricManager.from(this).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
        when (canAuthenticateStrong) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                /* can proceed */
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // Optional: prompt enroll
                val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                    )
                }
                startActivity(intent)
                return
            }

            else -> {
                onAuthError.invoke(
                    canAuthenticateStrong,
                    "Strong biometric unavailable (code=$canAuthenticateStrong)"
                )
                return

            }
        }

        // The main executor makes the callbacks below run on the main thread, where the ViewModel
        // and views are used.
        val executor: Executor = ContextCompat.getMainExecutor(this)

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onAuthSucceeded()
            // Tapping Cancel also arrives here, as an error with the negative-button code, so it
            // ends in the failure handler.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                onAuthError.invoke(errorCode, errString)
            }
            override fun onAuthenticationFailed() = onAuthFailed()
        }

        val biometricPrompt = BiometricPrompt(this, executor, callback)
        val promptTitle = "Unlock Brightnest"
        if (promptTitle.isBlank()) {
            throw IllegalArgumentException("BiometricPrompt title must be non-empty")
        }
        // ✅ Allowed authenticators based on API level
        val allowedAuthenticators =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            } else {
                0
            }

        // The negative button text is required because device-credential unlock is not among the
        // allowed authenticators; build() throws without it.
        val builder: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle)
            .setNegativeButtonText("Cancel")
            .setAllowedAuthenticators(allowedAuthenticators)
            .build()
        biometricPrompt.authenticate(builder)

    }

    companion object {
        const val RC_SIGN_IN = 0
    }

}
