/*
 * Posts the tracking status to the family-locator endpoint. When the status is true and the server
 * answers 204, it loads the locators and starts a repeating poll. The poll interval comes from the
 * app config's tracker_interval, read in seconds. That interval drives ApiPollingTimer, which
 * reloads and restarts each time it finishes.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.database.roomUtils.AppConfigRoomUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.util.AppUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import api.postFamilyLocatorCall
import database.DatabaseInitializer

class TrackerIntervalFetcher(
    private val sendStatus: Boolean,
    private val viewModel: LocatorViewModel
) {
    suspend fun fetch() {
        val jsonBody = JSONObject().apply { put("status", sendStatus) }
        val response = viewModel.repository.execute {
            postFamilyLocatorCall(
                AppUtils.getSessionToken(MyApplicationClass.getInstance()),
                jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }

        Log.d(viewModel.tag, "RAW apiResponse: $response")
        // A null response or a missing code ends the fetch with no polling.
        val code = response?.code?.statusCode ?: return
        // A 204 with sendStatus false does nothing further, so no timer is started.
        if (code == 204 && sendStatus) {
            viewModel.viewModelScope.launch { loadFamilyLocatorsJob(viewModel) }

            // Sets up the app config storage on first use.
            val application = MyApplicationClass.getInstance()
            // App config storage is set up only once, using the same lazy pattern as the geo-fence
            // tasks.
            if (AppConfigRoomUtils.instance == null) {
                AppConfigRoomUtils.instance = AppConfigRoomUtils()
                DatabaseInitializer.initialize(application)
                AppConfigRoomUtils.database = DatabaseInitializer.database
            }
            // The config value is in seconds: "10" gives 10000 ms. A missing or empty value falls
            // back to 5000 ms, and a non-numeric value makes toInt throw.
            val trackerInterval = AppConfigRoomUtils.instance!!.getAppConfig("tracker_interval")?.config_value
                ?.takeIf { it.isNotEmpty() }
                ?.let { (it.toInt() * 1000).toLong() } ?: 5000L

            // start() returns the timer itself, so mCountDownTimer holds this timer and
            // ApiPollingTimer.onFinish restarts it.
            viewModel.mCountDownTimer = ApiPollingTimer(trackerInterval, viewModel).start()
        }
    }
}
