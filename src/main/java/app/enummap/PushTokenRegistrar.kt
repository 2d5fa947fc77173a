/*
 * Sends the device's push token to the server as the JSON object {"push_token": token}. The token
 * comes from the GCMRegID preference, or from FcmTokenFetcher when that value is blank. The upload
 * is run by AppConfigCoroutine with the session token inside viewModelScope, so this function
 * returns without waiting for it.
 */
package app.enummap

import androidx.lifecycle.viewModelScope
import app.geofence.tasks.AppConfigCoroutine
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.util.AppUtils
import app.util.FcmTokenFetcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import prefs.PreferenceStore

suspend fun registerPushToken(activity: MainActivity) {
    var str =
        PreferenceStore.getString(activity, "GCMRegID", "")
    if (str.isBlank()) {
        str = FcmTokenFetcher.fetchToken(activity, 3) ?: ""
    }
    // If neither source gives a token, nothing is sent.
    if (str.length > 0) {
        val jSONObject = JSONObject()
        jSONObject.put("push_token", str)
        val dashboardViewModel = activity.getDashboardViewModel()
        val sessionToken = AppUtils.getSessionToken(activity)
        val str2 = jSONObject.toString()
        dashboardViewModel.viewModelScope.launch {
            AppConfigCoroutine(
                dashboardViewModel,
                sessionToken,
                str2
            ).execute()
        }
    }
}
