package app.enummap

import android.util.Log
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import prefs.PreferenceStore
import app.util.AppUtils
import app.util.FcmTokenFetcher
import com.google.gson.Gson

/**
 * loginUser:
 * Collects the provider credentials, retrieves an FCM token when none is stored, and dispatches the API request.
 */
suspend fun loginUser(loginActivity: LoginActivity) {
    // Fetch a fresh FCM token when the stored one is blank
    var pushToken = PreferenceStore.getString(
        loginActivity, "GCMRegID", ""
    )
    // A blank stored token triggers a fetch. A null result leaves push_token as an empty string
    // rather than omitting the key.
    if (pushToken.isBlank())
                    pushToken = FcmTokenFetcher.fetchToken(loginActivity, 3) ?: ""

    // The cast on the device identity throws if that entry is missing or not a String.
    val loginMap = hashMapOf(
        "token" to loginActivity.password,
        "provider_name" to loginActivity.pin,
        "push_token" to pushToken,
        "unique_device_id" to AppUtils.buildDeviceInfo(loginActivity)["device_unique_identity"] as String,
        "agent" to "android",
        "version_code" to "1.4.6",
        "build_number" to 46.toString(),
        "language" to AppUtils.getLanguage2(loginActivity)
    )
    // Only the logged copy drops "token"; the map that is sent keeps it.
    Log.d(
        loginActivity.logTag,
        "loginUser payload (with robust push_token): ${Gson().toJson(loginMap - "token")}"
    )
    if (loginActivity.isNewUser) {
        loginActivity.authViewModel.login(loginMap)
    } else {
        loginActivity.authViewModel.register(loginMap)
    }
}
