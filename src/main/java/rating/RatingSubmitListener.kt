/*
 * Handles a click on one of the rating dialog's two buttons, chosen by mode. Mode 0 pushes back
 * the review threshold stored under TRACK_HISTORY_REVIEW_LIMIT. Any other mode builds a JSON
 * report from the star count saved under SELECTED_IN_APP_RATING and from the locally stored
 * devices, then hands it to AppHelperUtils.ratingDialogCallback and logs an analytics event. Both
 * paths close the dialog.
 */
package rating

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.View
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import prefs.PreferenceStore
import helpers.AppHelperUtils
import helpers.AppHelper
import database.DatabaseInitializer
import org.json.JSONArray
import org.json.JSONObject

class RatingSubmitListener(val activity: MainActivity, val dialog: AlertDialog, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val appRatingDialog = dialog
                // The threshold moves only while AppHelperUtils.reviewPrompted is false; otherwise
                // the dialog just closes.
                if (!AppHelperUtils.reviewPrompted) {
                    val userRatingCount =
                        PreferenceStore.getInt(activity, "TRACK_HISTORY_REVIEW_LIMIT", AppHelperUtils.getReviewInterval(activity));
                    // Adds one interval to the stored limit, falling back to the interval itself
                    // when nothing is saved: with an interval of 5 and no stored value, 10 is
                    // written.
                    val update = userRatingCount + AppHelperUtils.getReviewInterval(activity)
                    activity.getSharedPreferences(
                        "dalnono_pref",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putInt("TRACK_HISTORY_REVIEW_LIMIT", update).apply()
                }
                appRatingDialog.dismiss()
            }

            else -> {
                val appRatingDialog = dialog
                MyApplicationClass.profile?.email
                MyApplicationClass.profile?.id
                // The star listeners write this value; it is 0 when no star is chosen or the
                // chosen star was tapped again.
                var rating = PreferenceStore.getInt(activity, "SELECTED_IN_APP_RATING", 0);

                val jsonObject = JSONObject()
                jsonObject.put("build", 46)


                jsonObject.put("rating", rating)

                val jsonArray = JSONArray()
                // create the dashboard room helper on first use
                if (DashboardRoomUtils.instance == null) {
                    DashboardRoomUtils.instance = DashboardRoomUtils()
                    DatabaseInitializer.initialize(activity)
                    DashboardRoomUtils.database = DatabaseInitializer.database
                }
                // A null result skips the loop; each device becomes an object in which null fields
                // are written as empty strings.
                val devices = DashboardRoomUtils.instance!!.getDevices() as List<DeviceModel>?

                devices?.forEach { device ->
                    val deviceObject = JSONObject().apply {
                        put("name", device.name.orEmpty())
                        put("agent", device.agent.orEmpty())
                        put("os", device.os.orEmpty())
                        put("version_code", device.versionCode.orEmpty())
                        put("build_number", device.build_number.orEmpty())
                    }
                    jsonArray.put(deviceObject)
                }
                // When the list is null or empty, the devices key is left out rather than sent as
                // an empty array.
                if (!devices.isNullOrEmpty()) {
                    jsonObject.put("devices", jsonArray)
                }

                // The report holds build 46, the rating and, if any, the devices array.
                AppHelperUtils.ratingDialogCallback.ratingCompleted(true, jsonObject.toString())
                // The event name embeds the saved rating, for example given_rating_5.
                AppHelper.sendEventWithScreen(
                    activity,
                    "given_rating_${
                        PreferenceStore.getInt(
                            activity,
                            "SELECTED_IN_APP_RATING",
                            0
                        )
                    }",
                    "review_submitted"
                )
                appRatingDialog.dismiss()
            }
        }
    }
}
