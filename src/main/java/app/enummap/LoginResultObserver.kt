/*
 * Turns login-screen state updates into UI actions and stored session data, with the constructor's
 * mode choosing between two flows. Mode 0 handles the account-details response: it fills the
 * shared profile and cache, writes preferences, sends analytics and opens MainActivity. Any other
 * mode handles the login or sign-up response: on success it stores the auth token and hands the
 * session token to authViewModel. On error it shows an account-not-found sheet, a Play services
 * prompt or a message dialog. Both flows dismiss the progress dialog on a null status, DONE or
 * ERROR, and show it on LOADING.
 */
package app.enummap

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import cache.ProfileDataCache
import database.DatabaseInitializer
import helpers.AppHelper
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetAccountNotFound
import app.dalnono.parental.control.parent.models.LoginResponseModel
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import prefs.PreferenceStore
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils
import app.util.ParentUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.gson.Gson

/**
 * Observer for resolving [UiState] outcomes of the login screen.
 *
 * @param activity The [LoginActivity] hosting the observer.
 * @param mode The mode of operation:
 *             - `0`: Account details loaded after login.
 *             - any other value: Login or sign-up response.
 */
class LoginResultObserver(
    private val activity: LoginActivity,
    private val mode: Int
) : Observer<UiState?> {

    /**
     * Handles state-specific actions based on the status of [UiState] and [mode].
     *
     * @param loginResponse Current state.
     */
    override fun onChanged(loginResponse: UiState?) {
        // Only mode 0 gets the account-details flow; every other value, not just 1, takes the
        // login-response branch.
        when (mode) {
            0 -> {
                // A null state and a state with a null status both land in the null case, which
                // shows the fixed string resource instead of a server message.
                when (loginResponse?.status) {
                    null -> {
                        activity.dismissDialog()
                        AppHelper.showMessageDialog(activity, activity.getString(2131886138))
                    }
                    ResourceStatus.LOADING ->
                                activity.showDialog("Loading")
                    ResourceStatus.DONE ->
                                activity.dismissDialog()
                    ResourceStatus.ERROR -> {
                        activity.dismissDialog()
                        AppHelper.showMessageDialog(
                            activity,
                            loginResponse?.error?.message.toString()
                        )
                    }
                    ResourceStatus.SUCCESS -> {
                        // The cast requires data to be an AccountResponseModel or null; any other
                        // type throws here.
                        MyApplicationClass.profile = (loginResponse?.data as AccountResponseModel?)?.profile
                        val accountResponseModel =
                            loginResponse?.data as AccountResponseModel?
                        if (accountResponseModel
                                ?.email_status?.email_verified_at != null
                        ) {
                            // A timestamp is copied onto the profile only when one is present, so
                            // a missing value never overwrites it with null.
                            MyApplicationClass.profile?.emailVerifiedAt =
                                accountResponseModel?.email_status?.email_verified_at
                        }

                        // The cache and database are set up only the first time, while
                        // profileCacheCopy is still null; later logins reuse them and only replace
                        // the profile.
                        if (ProfileDataCache.profileCacheCopy == null) {
                            ProfileDataCache.profileCacheCopy = ProfileDataCache(2)
                            DatabaseInitializer.initDatabase(activity)
                            ProfileDataCache.currentProfileDatabase =
                                DatabaseInitializer.database
                        }
                        ProfileDataCache.replaceProfile(MyApplicationClass.profile)
                        ParentUtils.isFirstLaunch = true

                        // The reminder work is cancelled only when the preference key already
                        // exists; the key is then set to false rather than removed.
                        if (PreferenceStore.contains(activity, "login_reminder_work")) {
                            WorkManager.getInstance(activity).cancelUniqueWork("login_reminder_work")
                            PreferenceStore.putBoolean(
                                activity,
                                "login_reminder_work",
                                false
                            )
                        }
                        // The label comes from the device's system locale, not the profile, so a
                        // device set to German sends "target_language_de".
                        AppHelper.sendScreenEvent(
                            activity,
                            "target_language_" + Resources.getSystem().configuration.locales.get(0).language
                        )
                        // Falls back to "en" when either the profile or its language is null.
                        val lang = MyApplicationClass.profile?.language ?: "en"
                        Log.d(
                            "UtilsLanguageUtils",
                            "setUserLanguage: language==> $lang userProfile: ${MyApplicationClass.profile?.language}"
                        )
                        // The language is written and committed before syncSettings runs and
                        // before the logged-in flag is set.
                        PreferenceStore.putString(activity, "language", lang)
                        PreferenceStore.commit(activity)
                        PreferenceStore.syncSettings(activity)
                        PreferenceStore.putBoolean(activity, "AlreadyLoggedIn", true)
                        // NEW_TASK with CLEAR_TASK removes LoginActivity from the task, so Back
                        // from MainActivity does not return to login.
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        // The start is delayed by 500 ms on the main looper, while the analytics
                        // calls below run at once.
                        Handler(Looper.getMainLooper()).postDelayed({ activity.startActivity(intent) }, 500)
                        Log.d("printMYAccountDetails", ": " + Gson().toJson(loginResponse?.data))

                        val eventName: String
                        // The prefix is prepended to the stored loginMethod, so "google" becomes
                        // "signup_google" for a new user or "signin_google" otherwise; the event
                        // name matches.
                        if (activity.isNewUser) {
                            activity.loginMethod = "signup_" + activity.loginMethod
                            eventName = "sign_up"
                        } else {
                            activity.loginMethod = "signin_" + activity.loginMethod
                            eventName = "sign_in"
                        }
                        AppHelper.sendEventWithLabel(
                            activity,
                            eventName,
                            activity.loginMethod,
                            "LoginScreen"
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                // Handles the login or sign-up request's outcome; here data is expected to be a
                // LoginResponseModel.
                when (loginResponse?.status) {
                    null -> {
                        activity.dismissDialog()
                        AppHelper.showMessageDialog(activity, activity.getString(2131886138))
                    }
                    ResourceStatus.LOADING ->
                                activity.showDialog("Loading")
                    ResourceStatus.ERROR -> {
                        activity.dismissDialog()
                        val errorInfo = loginResponse?.error

                        // A 404 opens the account-not-found sheet only for an existing-user
                        // attempt; a 404 during sign-up goes to the generic error path.
                        if (errorInfo?.code == 404 && !activity.isNewUser) {
                            val email = activity.userEmail
                            val sheet = BottomSheetAccountNotFound()
                            val bundle = Bundle()
                            bundle.putString("arg_email", email)
                            sheet.arguments = bundle
                            // The sheet gets a LoginResultHandler built with mode 1 for this
                            // activity as its dependency.
                            sheet.dependency = LoginResultHandler(activity, 1)
                            sheet.show(
                                activity.supportFragmentManager,
                                "AccountNotFoundSheet"
                            )
                        } else {
                            // Play services are checked only for non-404 errors, and the result
                            // only changes how the error is shown.
                            val googleApiAvailability = GoogleApiAvailability.getInstance()
                            val status = googleApiAvailability.isGooglePlayServicesAvailable(
                                activity,
                                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                            )

                            if (status !=
                                ConnectionResult.SUCCESS
                            ) {
                                // The fix-it dialog appears only for user-resolvable codes, with
                                // request code 9000; getErrorDialog may return null, hence the
                                // safe call.
                                if (googleApiAvailability.isUserResolvableError(status)) {
                                    val dialog = googleApiAvailability.getErrorDialog(
                                        activity,
                                        status,
                                        9000,
                                        null
                                    )
                                    dialog?.show()
                                }
                                Log.w("FcmToken", "GMS not OK: code=$status")
                                AppHelper.sendScreenEvent(
                                    activity,
                                    "google_services_error"
                                )

                                if (errorInfo != null) {
                                    // With Play services unavailable, a 422 shows a fixed text
                                    // dialog plus a toast with the server message; other codes
                                    // show only the server message.
                                    if (errorInfo.code == 422) {
                                        AppHelper.showMessageDialog(
                                            activity,
                                            "Google Play services not install"
                                        )
                                        Toast.makeText(
                                            activity,
                                            errorInfo.message.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        AppHelper.showMessageDialog(
                                            activity,
                                            errorInfo.message.toString()
                                        )
                                    }
                                } else {
                                    AppHelper.showMessageDialog(
                                        activity,
                                        errorInfo?.message.toString()
                                    )
                                }
                            } else {
                                // With Play services available, the server message is shown
                                // unchanged.
                                AppHelper.showMessageDialog(
                                    activity,
                                    errorInfo?.message.toString()
                                )
                            }
                        }
                        // Runs after every error branch, including the 404 sheet; "Invalid Email
                        // or Password" with code 422 matches because the checks ignore case and
                        // need both words.
                        if (errorInfo?.message.toString().contains("email", true)
                            && errorInfo?.message.toString().contains("password", true)
                        ) {
                            if (errorInfo != null) {
                                if (errorInfo.code == 422) {
                                    LocalBroadcastManager.getInstance(activity)
                                        .sendBroadcast(Intent("login_credential_error"))
                                }
                            }
                        }
                    }
                    ResourceStatus.DONE ->
                                activity.dismissDialog()
                    ResourceStatus.SUCCESS -> {
                        val loginResponse1 =
                            loginResponse?.data as LoginResponseModel?
                        if (loginResponse1 != null) {
                            // A blank or whitespace-only token stores nothing and calls nothing,
                            // so the flow stops here.
                            if (loginResponse1.token.trim().isNotEmpty()) {
                                // The auth token is left out of the logged response
                                val loggedData = Gson().toJsonTree(loginResponse?.data)
                                // The token is removed only from the logging copy; loginResponse1
                                // still holds it for storage below.
                                if (loggedData.isJsonObject) loggedData.asJsonObject.remove("token")
                                Log.d(
                                    activity.logTag,
                                    "success response of login: data: -> : $loggedData"
                                )
                                // The session token passed below is read only after the new auth
                                // token and the logged-in flag are stored.
                                // Stored where AppUtils.getSessionToken reads it.
                                PreferenceStore.putString(
                                    activity,
                                    "SessionToken2",
                                    loginResponse1.token
                                )
                                PreferenceStore.putBoolean(
                                    activity,
                                    "AlreadyLoggedIn",
                                    true
                                )
                                activity.authViewModel.saveSessionToken(
                                    AppUtils.getSessionToken(
                                        activity
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
