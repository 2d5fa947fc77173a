package app.enummap

import android.util.Log
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import prefs.PreferenceStore
import app.util.AppUtils
import app.util.FcmTokenFetcher
import com.google.gson.Gson

/**
 * loginWithEmail:
 * Gathers email authentication data with optional name field and initiates the login process.
 */
suspend fun loginWithEmail(
    loginActivity: LoginActivity,
    email: String,
    password: String,
    isSignUp: Boolean,
    name: String
) {
    val string = PreferenceStore.getString(
        loginActivity,
        "GCMRegID",
        ""
    )
    // A blank stored token triggers a fetch, and a null result becomes an empty string.
    val firstKeySyncMap =
        hashMapOf(
            "email" to email,
            "password" to password,
            "push_token" to if (string.isBlank()) FcmTokenFetcher.fetchToken(
                loginActivity,
                3
            ) ?: "" else string,
            "unique_device_id" to AppUtils.buildDeviceInfo(loginActivity)["device_unique_identity"] as String,
            "agent" to "android",
            "version_code" to "1.4.6",
            "build_number" to 46.toString(),
            "language" to AppUtils.getLanguage2(loginActivity)
        )
    // Only sign-up requests carry a name key.
    if (isSignUp) {
        firstKeySyncMap["name"] = name
    }
    // The password is left out of the logged copy only.
    Log.d(
        loginActivity.logTag,
        "loginWithEmail payload: ${Gson().toJson(firstKeySyncMap - "password")}"
    )
    // The activity keeps this same map, password included.
    loginActivity.loginRequestMap = firstKeySyncMap

    if (isSignUp) {
        loginActivity.authViewModel.login(firstKeySyncMap)
    } else {
        loginActivity.authViewModel.register(firstKeySyncMap)
    }
}
