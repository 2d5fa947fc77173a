/*
 * Receives Firebase Cloud Messaging data messages for the parent app and turns each one, chosen by
 * its "type" key, into an on-screen alert. Types cover tasks, places, SOS, pick-up, schedules,
 * battery, speed, app installs and account changes. onMessageReceived passes the message to
 * handleNotification, which picks the title and body, sets the shared sound field and builds an
 * Intent with a Bundle of payload fields for the matching type. That Intent is then either
 * launched at once or handed to showNotification, which checks again whether the app is in the
 * foreground before launching it or posting a system notification. Whether the app counts as in
 * the foreground is read on every check from the persisted "app_status" flag. Some types only send
 * local broadcasts that close open alert screens and clear this app's notifications. New tokens
 * are saved to preferences.
 */
package app.dalnono.parental.control.parent.fcm

import prefs.PreferenceStore

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ScheduleAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.AcknowledgeBatteryLowActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import appcontext.AppContextHolder

import helpers.AppHelper

import java.util.Random

import org.json.JSONObject

/**
 * A FirebaseMessagingService subclass, so the platform calls onMessageReceived and onNewToken on
 * it. The suppressed lint checks cover API-level and notification-permission warnings for the
 * channel and notify calls further down.
 */
@SuppressLint("NewApi", "MissingPermission")
class FCMNotificationService : FirebaseMessagingService() {

    /**
     * Tag for most of this class's log lines. Some branches log under their own tags instead, such
     * as "notificationData", "handleNotification" and "reset_password".
     */
    private val logTag = "MyFirebaseToken"
    /**
     * Never reassigned. It is forwarded unchanged as the "pushType" extra in the non-"new"
     * app_approved branch.
     */
    private val pushType = ""
    /**
     * Holds the type of the most recent dispatched message. onMessageReceived overwrites it each
     * time and passes it straight on, so nothing reads an older value.
     */
    private var notificationType = ""
    /**
     * This lateinit must be assigned by setSound before showNotification reads it on Android O and
     * later. Reading it before the first handleNotification call would throw
     * UninitializedPropertyAccessException. handleNotification always sets it first, so every path
     * from onMessageReceived is covered.
     */
    private lateinit var sound: Uri


    /**
     * Reports foreground state from the boolean stored under "app_status" rather than by asking
     * the system. It reads the preference fresh on every call, so one message can take different
     * branches if the flag changes in between. If the holder context is null, the !! throws, the
     * catch logs it and the method returns false, so the app is then treated as in the background.
     */
    private fun isAppInForeground(): Boolean {
        try {
            // This logs the same preference value that the next line reads again.
            Log.v(logTag, "checkAppStatus:${PreferenceStore.getBoolean(AppContextHolder.context!!, "app_status")}}")
            if (PreferenceStore.getBoolean(AppContextHolder.context!!, "app_status")) {
                Log.e("MyApp", "onMessageReceived  foreground")
                return true
            }
        } catch (e: Exception) {
            Log.e("MyApp", "App Kill ")
        }
        return false
    }
    /**
     * Central dispatcher. The second argument is the message's "type" value. Each when branch
     * reads its own payload keys, builds an Intent and chooses between startActivity,
     * showNotification, a local broadcast or a preference write. A type with no matching branch
     * falls through and nothing happens. Fields that are only logged or stored have no further
     * effect here.
     */
    private fun handleNotification(
        remoteMessage: RemoteMessage,
        s: String
    ) {
        var not_title = ""
        var message = ""

        // Both branches resolve to the default notification ringtone, so "sos" gets the same URI
        // as every other type. This must run before any showNotification call, because the O+
        // channel setup reads the field.
        setSound(
            if (s == "sos") RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            else RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        )

        // A missing "title" becomes an empty string. showNotification then posts nothing in the
        // background, because it needs both a title and a message.
        if (remoteMessage.data["title"] == null) {
            not_title = ""
        } else {
            not_title = remoteMessage.data["title"]!!
        }
        // The message comes from "body" first, then from "message", and is empty if both are
        // missing. Example: data {message="Hi"} with no body gives message "Hi", while {body="A",
        // message="B"} gives "A".
        if (remoteMessage.data["body"] == null) {
            message = ""
            message = if (remoteMessage.data["message"] == null) {
                ""
            } else {
                remoteMessage.data["message"]!!
            }
        } else {
            message = remoteMessage.data["body"]!!
        }
        // JSONObject(Map) wraps the whole payload so it can be logged on one line. This runs
        // before the when, so it runs for every type, including unknown ones.
        Log.d("notificationData", "type " + s + " handleNotification: notificationData " + JSONObject(remoteMessage.data))
        Log.d(logTag, "type: $s")
        // Type strings are matched exactly and case-sensitively. Several spellings share one
        // branch, such as "overSpeed"/"overspeeding" and the three battery spellings.
        when (s) {
            "approve_task" -> {
                val sender_task_id = remoteMessage.data["task_id"] ?: ""
                val sub_type = remoteMessage.data["subtype"]
                val sender_name = remoteMessage.data["device_name"] ?: ""
                var sender_task_name = remoteMessage.data["task_name"] ?: ""
                var sender_task_icon = remoteMessage.data["task_icon"] ?: ""
                var sender_device_id = 0
                var sender_alert_id = 0
                // A missing device_id or alert_id leaves 0. A present but non-numeric value makes
                // Integer.parseInt throw NumberFormatException, and this branch does not catch it.
                if (remoteMessage.data["device_id"] != null) {
                    sender_device_id = Integer.parseInt(remoteMessage.data["device_id"]!!)
                }
                if (remoteMessage.data["alert_id"] != null) {
                    sender_alert_id = Integer.parseInt(remoteMessage.data["alert_id"]!!)
                }
                var sender_time = remoteMessage.data["requested_time"] ?: ""
                var sender_taskDate = remoteMessage.data["task_date"] ?: ""


                // The alert is built only when task_id is non-empty, so a payload without it is
                // dropped silently.
                if (sender_task_id.isNotEmpty()) {
                    val intent = Intent(this, TasksAlertActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("sender_name", sender_name)
                    bundle.putInt("device_id", sender_device_id)
                    bundle.putInt("alert_id", sender_alert_id)
                    bundle.putString("task_id", sender_task_id)
                    bundle.putString("task_name", sender_task_name)
                    bundle.putString("task_icon", sender_task_icon)
                    bundle.putString("requested_time", sender_time)
                    bundle.putString("task_date", sender_taskDate)
                    bundle.putString("body", message)
                    bundle.putString("title", not_title)

                    intent.putExtras(bundle)
                    // NEW_TASK is needed because the Intent is started from a Service context.
                    // SINGLE_TOP makes an already visible TasksAlertActivity take the new extras
                    // through onNewIntent instead of stacking a second copy.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The "from_notification" extra tells the alert screen how it was opened. The
                    // background path goes through showNotification, which also launches directly
                    // if the foreground flag has flipped to true by then.
                    if (!isAppInForeground()) {
                        intent.putExtra("from_notification", true)
                        showNotification(intent, not_title, message)
                    } else {
                        intent.putExtra("from_notification", false)
                        startActivity(intent)
                    }
                }
            }
            "emergency_unlock" -> {
                // The "device" entry is itself a JSON string, so it is parsed to pull out the
                // sender's "id". JSONObject.getString throws JSONException if "id" is missing.
                var device: String?
                device = remoteMessage.data["device"]
                val data = JSONObject(device)

                val senderDeviceId = data.getString("id")

                // The same variable is reused to hold unlock_type. The alert is raised only when
                // that key is present.
                device = remoteMessage.data["unlock_type"]

                if (device != null) {
                    val intent = Intent(this, MainActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("SENDER_ID", senderDeviceId)
                    bundle.putString("UNLOCK_TYPE", device)
                    bundle.putString("EMERGENCY_TITLE", not_title)
                    bundle.putString("EMERGENCY_DESC", message)
                    intent.putExtras(bundle)
                    // No flags are set here. If the app is in the foreground, showNotification
                    // sets NEW_TASK itself before starting MainActivity.
                    showNotification(intent, not_title, message)
                }
            }
            "place" -> {
                var accuracy: String
                var mSubtype: String
                var sender_name: String
                var sender_lat: String
                var sender_alert: String
                var sender_device_id: Int
                var sender_lon: String
                var sender_time: String
                var address: String
                accuracy = remoteMessage.data["accuracy"] ?: ""
                mSubtype = remoteMessage.data["subtype"] ?: ""
                sender_name = remoteMessage.data["device_name"] ?: ""
                sender_lat = remoteMessage.data["latitude"] ?: ""
                sender_alert = remoteMessage.data["place_name"] ?: ""
                sender_device_id = 0
                if (remoteMessage.data["device_id"] != null) {
                    sender_device_id = Integer.parseInt(remoteMessage.data["device_id"]!!)
                }
                sender_lon = remoteMessage.data["longitude"] ?: ""
                sender_time = remoteMessage.data["push_time"] ?: ""
                address = remoteMessage.data["address"] ?: ""
                // The label is picked case-insensitively. A subtype of "CheckIn" or "checkin"
                // gives the check_in string, and any other value, including empty, gives
                // check_out.
                val alert = if (mSubtype.equals("checkin", true)) {
                    this@FCMNotificationService.getString(R.string.check_in)
                } else {
                    this@FCMNotificationService.getString(R.string.check_out)
                }
                // The alert needs both coordinates. Empty latitude or longitude skips it, while
                // accuracy, address and place name may be empty.
                if (sender_lat.isNotEmpty() && sender_lon.isNotEmpty()) {
                    val intent = Intent(this, CheckInScreenAlertActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("sender_name", sender_name)
                    bundle.putInt("device_id", sender_device_id)
                    bundle.putString("SENDER_PUSH_TIME", sender_time)
                    bundle.putString("SENDER_PLACE_NAME", sender_alert)
                    bundle.putString("accuracy", accuracy)
                    bundle.putString("address", address)
                    bundle.putString("SENDER_LAT", sender_lat)
                    // The gender extra is always the fixed value "male" and does not come from the
                    // payload.
                    bundle.putString("SENDER_GENDER", "male")
                    bundle.putString("SENDER_LON", sender_lon)
                    bundle.putString("alert_name", alert)
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The "geofence" action lets the receiving activity tell this intent apart
                    // from other launches that carry similar extras.
                    intent.action = "geofence"
                    if (!isAppInForeground()) {
                        intent.putExtra("from_notification", true)
                        showNotification(intent, not_title, message)
                    } else {
                        intent.putExtra("from_notification", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }
                }
            }
            "mdm_profile" -> {
                val sub_type = remoteMessage.data["subtype"]
                val sender_device_id = remoteMessage.data["device_id"]
                val sender_name = remoteMessage.data["device_name"]
                val title = remoteMessage.data["title"]
                val description = remoteMessage.data["body"]
                val time = remoteMessage.data["requested_time"]

                // Both accepted subtypes open MainActivity, matched case-insensitively. Any other
                // subtype, or a missing one (null equals returns false), leaves the intent null,
                // and the let block below is skipped.
                val intent = if (sub_type.equals("installed", true)) {
                    Intent(this, MainActivity::class.java)

                } else if (sub_type.equals("removed", true)) {
                    Intent(this, MainActivity::class.java)
                } else null

                intent?.let {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    it.putExtra("deviceName", sender_name)
                    it.putExtra("body", description)
                    it.putExtra("childId", sender_device_id)
                    it.putExtra("title", title)
                    it.putExtra("requestTime", time)
                    // The extras carry the raw "title" and "body" fields. The notification text
                    // uses the already resolved title and message, which fall back to "message"
                    // when "body" is missing.
                    showNotification(it, not_title, message)
                }
            }
            "contact_watchlist" -> {
                val sender_name = remoteMessage.data["device_name"]
                // The latest watchlist message is also kept in preferences under
                // "contact_watch_msg", so it is still available after the notification is
                // dismissed.
                PreferenceStore.putString(this, "contact_watch_msg", message)
                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sender_name", sender_name)
                bundle.putString("alert_name", "contact_watchlist")
                bundle.putString("sender_message", message)
                intent.putExtras(bundle)
                // SINGLE_TOP alone. showNotification replaces the flags with NEW_TASK when it
                // starts the activity directly, and the PendingIntent route does not need
                // NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = "contact_watchlist"
                showNotification(intent, not_title, message)
            }
            "email_verified",
            "email_bounce_fixed",
            "email_complaint_fixed" -> {
                try {
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK throws away the existing back stack, so
                    // MainActivity restarts fresh with "update_sub" set.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("update_sub", true)
                    if (isAppInForeground()) {
                        startActivity(intent)
                    } else {
                        showNotification(intent, not_title, message)
                    }
                    // This flag is set only if the launch or notification above did not throw. Any
                    // exception skips it and is swallowed.
                    PreferenceStore.putBoolean(this, "CHECK_SUBSCRIPTION_STATUS", true)
                } catch (_: Exception) {
                }
            }
            "device_added",
            "device_info_updated" -> {
                // The analytics event is sent only for new devices, but both types restart
                // MainActivity below.
                if (s == "device_added") {
                    AppHelper.sendEventWithLabel(
                        this,
                        "device_added",
                        "device_activated",
                        "DeviceActivation"
                    )
                }
                try {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // This starts the activity directly whether or not the app is in the
                    // foreground, and posts no notification for these types.
                    startActivity(intent)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("notificationData", "handleNotification:Exception $Unit")
                }

            }

            "permission_revoke" -> {
                val sender_name = remoteMessage.data["device_name"]
                val permission_alert_title = remoteMessage.data["title"]
                val permission_alert_description = remoteMessage.data["body"]
                val permission_alert_items = remoteMessage.data["list_items"]
                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", permission_alert_title)
                bundle.putString("body", permission_alert_description)
                // "list_items" is passed as a single string. Any parsing of it is left to the
                // receiving screen.
                bundle.putString("list_items", permission_alert_items)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = "ChildPermissionUpdate"
                showNotification(intent, not_title, message)
            }

            "update_available" -> {
                val list_items = remoteMessage.data["list_items"]
                val permission_alert_title = remoteMessage.data["title"]
                val permission_alert_description = remoteMessage.data["body"]
                val current_version = remoteMessage.data["current_version"]
                val updated_version = remoteMessage.data["updated_version"]
                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                // The title, description and item list are stored in preferences as well as in the
                // bundle, so they can be read later without this intent.
                PreferenceStore.putString(this, "SENDER_NAME", permission_alert_title)
                PreferenceStore.putString(this, "SENDER_MESSAGE", permission_alert_description)
                PreferenceStore.putString(this, "SENDER_PUSH_CONTENT", list_items)
                bundle.putString("SENDER_PUSH_CONTENT", list_items)
                bundle.putString("sender_message", permission_alert_description)
                bundle.putString("ALERT_TITLE", permission_alert_title)
                bundle.putString("alert_name", "ChildUpdateAvailable")
                bundle.putString("current_version", current_version)
                bundle.putString("updated_version", updated_version)

                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = "ChildUpdateAvailable"
                intent.putExtras(bundle)
                showNotification(intent, not_title, message)

            }
            "sos" -> {
                Log.d("handleNotification", "sos: " + JSONObject(remoteMessage.data))

                // toString() turns a missing subtype into the text "null". That fails the "alert"
                // check, so a payload without a subtype takes the dismissal path below.
                val subtype = remoteMessage.data["subtype"].toString()
                if (subtype.equals("alert", true)) {
                    val pushTime = remoteMessage.data["push_time"]
                    val accuracy = remoteMessage.data["accuracy"]
                    val address = remoteMessage.data["address"]
                    val latitude = remoteMessage.data["latitude"]
                    val longitude = remoteMessage.data["longitude"]
                    val deviceId = remoteMessage.data["device_id"]
                    val notiId = remoteMessage.data["alert_id"]
                    val senderName = remoteMessage.data["device_name"]
                    // Both coordinates must be present. Missing push time, address or names are
                    // passed on as nulls.
                    if (latitude != null && longitude != null) {
                        val intent = Intent(this, SosAlertActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("sender_name", senderName)
                        bundle.putString("SENDER_PUSH_TIME", pushTime)
                        bundle.putString("accuracy", accuracy)
                        bundle.putString("address", address)

                        // A missing id gives 0, but a non-numeric one makes toInt throw
                        // NumberFormatException, which nothing here catches.
                        bundle.putInt("device_id", deviceId?.toInt() ?: 0)
                        bundle.putInt("alert_id", notiId?.toInt() ?: 0)
                        bundle.putString("ALERT_BODY", message)
                        bundle.putString("SENDER_LAT", latitude)
                        bundle.putString("SENDER_LON", longitude)
                        bundle.putString("not_title", not_title)
                        bundle.putString("alert_name", "sos_alert")
                        intent.action = "sos"
                        intent.putExtras(bundle)
                        if (isAppInForeground()) {
                            intent.putExtra("from_notification", false)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        } else {
                            intent.putExtra("from_notification", true)
                            showNotification(intent, not_title, message)
                        }


                    }
                } else {
                    try {
                        // Any non-"alert" subtype works as a cancel signal: listeners registered
                        // locally for ACTION_FINISH_SOS close their screens. cancelAll then
                        // removes every notification this app has posted, not only SOS ones.
                        val sos = Intent("ACTION_FINISH_SOS")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(sos)
                        val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotifications.cancelAll()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }

            }
            "pick_me_up" -> {
                Log.d("handleNotification", "pickup: " + JSONObject(remoteMessage.data))
                // This mirrors the SOS branch, but a pick-up alert always goes through
                // showNotification to MainActivity with the "pickup" action and never opens a
                // dedicated activity.
                val subtype = remoteMessage.data["subtype"].toString()
                if (subtype.equals("alert", true)) {
                    val pushTime = remoteMessage.data["push_time"]
                    val accuracy = remoteMessage.data["accuracy"]
                    val address = remoteMessage.data["address"]
                    val latitude = remoteMessage.data["latitude"]
                    val longitude = remoteMessage.data["longitude"]
                    val deviceId = remoteMessage.data["device_id"]
                    val senderName = remoteMessage.data["device_name"]
                    if (latitude != null && longitude != null) {
                        val intent = Intent(this, MainActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("sender_name", senderName)
                        bundle.putString("SENDER_PUSH_TIME", pushTime)
                        bundle.putString("accuracy", accuracy)
                        bundle.putString("address", address)
                        bundle.putString("SENDER_ID", deviceId)
                        bundle.putString("SENDER_LAT", latitude)
                        bundle.putString("SENDER_LON", longitude)
                        bundle.putString("ALERT_BODY", message)
                        bundle.putString("alert_name", "pickMeUp_alert")
                        intent.putExtras(bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        intent.action = "pickup"
                        showNotification(intent, not_title, message)
                    }
                } else {
                    try {
                        // Same dismissal pattern as SOS, using the ACTION_FINISH_PICKUP broadcast.
                        val sos = Intent("ACTION_FINISH_PICKUP")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(sos)
                        val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotifications.cancelAll()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }

            }
            "sst" -> {

                val sub_type = remoteMessage.data["subtype"]
                val description = remoteMessage.data["body"]
                val sender_name = remoteMessage.data["device_name"]
                val title = remoteMessage.data["title"]
                val time = remoteMessage.data["requested_time"]
                val start_time = remoteMessage.data["start_time"]
                val end_time = remoteMessage.data["end_time"]
                val icon = remoteMessage.data["icon"]

                val scheduleId = remoteMessage.data["schedule_id"]
                val ruleName = remoteMessage.data["schedule_name"]
                val device_id = remoteMessage.data["device_id"]

                Log.d(logTag, "handleNotification: message$description")
                Log.d(logTag, "handleNotification: senderName$sender_name")
                Log.d(logTag, "handleNotification: title$title")
                Log.d(logTag, "handleNotification: lst_time$time")
                Log.d(logTag, "handleNotification: icon$icon")
                Log.d(logTag, "handleNotification: scheduleId$scheduleId")

                val intent = Intent(this, ScheduleAlertActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sender_name", sender_name)
                bundle.putString("sender_message", description)
                bundle.putString("ALERT_TITLE", title)
                bundle.putString("SENDER_PUSH_TIME", time)
                bundle.putString("SENDER_START_TIME", start_time)
                bundle.putString("SENDER_END_TIME", end_time)
                bundle.putString("SENDER_ICON", icon)
                bundle.putString("type", "sst")
                // A missing schedule_id gives 0. A non-numeric value throws NumberFormatException
                // from parseInt.
                bundle.putInt("SCHEDULE_ID", if (scheduleId != null) Integer.parseInt(scheduleId) else 0)
                bundle.putString("device_id", device_id)
                bundle.putString("sub_type", sub_type)
                bundle.putString("schedule_name", ruleName)

                // This flag goes into the bundle before putExtras below, so it is copied into the
                // intent.
                if (!isAppInForeground()) {
                    bundle.putBoolean("from_notification", true)
                } else {
                    bundle.putBoolean("from_notification", false)
                }
                // Only "activated" adds NEW_TASK, and "deactivated" keeps SINGLE_TOP alone. Any
                // other subtype builds the bundle but shows nothing. Both subtypes use the
                // "ruleActivated" action and differ only in the alert_name extra.
                if (sub_type.equals("activated", true)) {
                    bundle.putString("alert_name", "activated")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "ruleActivated"
                    showNotification(intent, not_title, message)
                } else if (sub_type.equals("deactivated", true)) {
                    bundle.putString("alert_name", "deactivated")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "ruleActivated"
                    showNotification(intent, not_title, message)
                }
            }
            "internet_schedule" -> {
                val sub_type = remoteMessage.data["subtype"]
                val description = remoteMessage.data["body"]
                val sender_name = remoteMessage.data["device_name"]
                val title = remoteMessage.data["title"]
                // The push time here is read from "lst_time", while the "sst" branch reads
                // "requested_time".
                val time = remoteMessage.data["lst_time"]

                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sender_name", sender_name)
                bundle.putString("sender_message", description)
                bundle.putString("ALERT_TITLE", title)
                bundle.putString("SENDER_PUSH_TIME", time)
                bundle.putString("type", "internet_sec")
                if (sub_type.equals("activated", true)) {
                    bundle.putString("alert_name", "activated")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "ruleActivated"
                    showNotification(intent, not_title, message)
                } else if (sub_type.equals("deactivated", true)) {
                    bundle.putString("alert_name", "deactivated")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "ruleActivated"
                    showNotification(intent, not_title, message)
                }

            }
            "family_pause" -> {
                val sub_type = remoteMessage.data["subtype"]

                // The two subtypes differ in the action ("phone_locked" or "phone_unlocked"), and
                // only the unlock case sets alert_name. Any other subtype shows nothing.
                if (sub_type.equals("activated", true)) {
                    val sender_name = remoteMessage.data["device_name"]
                    val intent = Intent(this, MainActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("sender_name", sender_name)

                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "phone_locked"
                    if (!isAppInForeground()) {
                        bundle.putBoolean("from_notification", true)
                    } else {
                        bundle.putBoolean("from_notification", false)
                    }
                    showNotification(intent, not_title, message)
                } else if (sub_type.equals("deactivated", true)) {
                    val sender_name = remoteMessage.data["device_name"]
                    val intent = Intent(this, MainActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("sender_name", sender_name)
                    bundle.putString("alert_name", "phone_unlocked")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "phone_unlocked"
                    if (!isAppInForeground()) {
                        bundle.putBoolean("from_notification", true)
                    } else {
                        bundle.putBoolean("from_notification", false)
                    }
                    showNotification(intent, not_title, message)
                }
            }
            "low_battery",
            "battery-low", "battery_low" -> {
                Log.d(logTag, "handleNotification: ${remoteMessage.data}")
                try {
                    val event = remoteMessage.data["subtype"]
                    val senderDeviceId = remoteMessage.data["device_id"]
                    val sender_name = remoteMessage.data["device_name"]
                    val title = remoteMessage.data["title"]
                    val body = remoteMessage.data["body"]
                    val percentage = remoteMessage.data["percent"]
                    val notiId = remoteMessage.data["alert_id"]
                    val requestTime = remoteMessage.data["requested_time"]

                    // The battery subtype picks the activity. An unrecognised or missing subtype
                    // gives a null intent, and the safe calls below then add no extras.
                    val intent = when (event) {
                        "discharging" -> Intent(this, BatteryLowActivity::class.java)
                        "charging" -> Intent(this, BatteryChargingActivity::class.java)
                        "acknowledged" -> Intent(this, AcknowledgeBatteryLowActivity::class.java)
                        else -> {
                            null
                        }
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent?.putExtra("deviceName", sender_name)
                    intent?.putExtra("body", body)
                    intent?.putExtra("childId", senderDeviceId)
                    intent?.putExtra("title", title)
                    intent?.putExtra("percent", percentage)
                    intent?.putExtra("alert_id", notiId)
                    intent?.putExtra("requestTime", requestTime)
                    // In the background, earlier notifications from this app are cleared first, so
                    // only the newest battery notice stays on screen. If the intent is null there,
                    // intent!! throws, the outer catch absorbs it, and the subscription flag below
                    // is not written.
                    if (isAppInForeground() == true) {
                        startActivity(intent)
                    } else {
                        try {
                            val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            mNotifications.cancelAll()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        intent?.putExtra("from_notification", true)
                        showNotification(intent!!, not_title, message)
                    }

                    // This is reached only when nothing above has thrown.
                    PreferenceStore.putBoolean(this, "CHECK_SUBSCRIPTION_STATUS", true)
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            "overSpeed",
            "overspeeding" -> {
                val alertTime = remoteMessage.data["alertTime"]
                // The variable name suggests an id, but it holds the device_name value, and it is
                // passed on as "sender_name".
                val senderDeviceId = remoteMessage.data["device_name"]
                val currentSpeed = remoteMessage.data["currentSpeed"]
                val speedLimit = remoteMessage.data["speedLimit"]
                val startLatitude = remoteMessage.data["startLatitude"]
                val startLongitude = remoteMessage.data["startLongitude"]
                val endLatitude = remoteMessage.data["endLatitude"]
                val endLongitude = remoteMessage.data["endLongitude"]
                val accuracy = remoteMessage.data["accuracy"]

                // The alert time is kept in preferences under "over_speed_time", separate from the
                // intent.
                PreferenceStore.putString(this, "over_speed_time", alertTime)

                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sender_name", senderDeviceId)
                bundle.putString("SENDER_PUSH_TIME", alertTime)
                bundle.putString("SENDER_CURRENT_SPEED", currentSpeed)
                bundle.putString("SENDER_SPEED_LIMIT", speedLimit)
                bundle.putString("SENDER_START_LATITUDE", startLatitude)
                bundle.putString("SENDER_START_LONGITUDE", startLongitude)
                bundle.putString("SENDER_END_LATITUDE", endLatitude)
                bundle.putString("SENDER_END_LONGITUDE", endLongitude)
                bundle.putString("accuracy", accuracy)
                val sub_type = remoteMessage.data["subtype"]
                // "start" and "end" are matched case-insensitively, to the over_speed/overspeed
                // pair and the normal_speed/normalSpeed pair. Any other subtype shows nothing.
                if (sub_type.equals("start", true)) {
                    bundle.putString("alert_name", "over_speed")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "overspeed"
                    showNotification(intent, not_title, message)
                } else if (sub_type.equals("end", true)) {
                    bundle.putString("alert_name", "normal_speed")
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.action = "normalSpeed"
                    showNotification(intent, not_title, message)
                }
            }
            "reset_password" -> {
                val json = JSONObject(remoteMessage.data)
                val body = remoteMessage.data["body"]
                val title = remoteMessage.data["title"]
                Log.d("reset_password", "body: $body")
                Log.d("reset_password", "title: $title")
                Log.d("reset_password", "reset_password: $json")

                // In the foreground, nothing is launched. A local RESET_PASSWORD_PUSH broadcast
                // carries the title and body to whatever screen is listening, and existing
                // notifications are cleared.
                if (isAppInForeground()) {
                    Log.d("reset_password", "checkAppStatus: ${isAppInForeground()}")
                    try {
                        val intent = Intent("RESET_PASSWORD_PUSH")
                        intent.putExtra("RESET_TITLE", title)
                        intent.putExtra("RESET_DESC", body)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        val nc = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        nc.cancelAll()
                    } catch (ignored: Exception) {
                    }
                } else {
                    // In the background, the notification opens a fresh MainActivity task marked
                    // with FROM_NOTIFY and carrying the reset text.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("FROM_NOTIFY", true)
                    intent.putExtra("RESET_TITLE", title)
                    intent.putExtra("RESET_DESC", body)
                    showNotification(intent, not_title, message)
                }

            }
            "approve_app_replied" -> {
                try {
                    // The three "_replied" types below and this one only close open alert screens
                    // through local broadcasts and clear this app's notifications. Exceptions are
                    // swallowed.
                    val sos = Intent("ACTION_FINISH_INSTALL_ALERT")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sos)
                    val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotifications.cancelAll()
                } catch (ignored: Exception) {
                }
            }
            "sos_replied" -> {
                try {
                    val sos = Intent("ACTION_FINISH_SOS")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sos)
                    val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotifications.cancelAll()
                } catch (ignored: Exception) {
                }
            }
            "pickup_replied" -> {
                try {
                    val pickup = Intent("ACTION_FINISH_PICKUP")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pickup)
                    val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotifications.cancelAll()
                } catch (ignored: Exception) {
                }
            }
            "app_approved" -> {
                // Both close broadcasts are sent before the payload is checked, so open install
                // and block screens close even when package_name is missing.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_FINISH_INSTALL_ALERT"))
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("CLOSE_BLOCK_ACTIVITY"))
                val senderDeviceId = remoteMessage.data["device_id"]
                val app_package = remoteMessage.data["package_name"]
                val app_name = remoteMessage.data["app_name"]
                val sub_type = remoteMessage.data["subtype"]
                val sender_name = remoteMessage.data["device_name"]
                val requestTime = remoteMessage.data["requested_time"]
                val deviceAvatar = remoteMessage.data["device_avatar"]
                val appIcon = remoteMessage.data["app_icon"]
                val notiId = remoteMessage.data["alert_id"]
                Log.v(logTag, "app_package:$app_package\nsub_type:$sub_type")

                // Without package_name, nothing further is shown.
                if (app_package != null) {
                    // This comparison is case-sensitive: only exactly "new" opens
                    // NewAppInstalledAlertActivity. Any other value, or a missing one, goes to
                    // ZalveTroAlertActivity.
                    if (sub_type.equals("new")) {
                        val intent = Intent(this, NewAppInstalledAlertActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("SENDER_ID", senderDeviceId)
                        bundle.putString("INTSALL_ALERT_TITLE", not_title)
                        bundle.putString("INTSALL_ALERT_DESC", message)
                        bundle.putString("SUB_TYPE", sub_type)
                        bundle.putString("device_name", sender_name)
                        bundle.putString("app_name", app_name)
                        // alert_id is passed as a string in this branch, but as an Int (missing
                        // gives 0) in the other one.
                        bundle.putString("alert_id", notiId)
                        bundle.putString("requested_time", requestTime)
                        bundle.putString("appIcon", appIcon)
                        bundle.putString("deviceAvatar", deviceAvatar)
                        bundle.putString("INTSALL_ALERT_Name", app_package)
                        intent.putExtras(bundle)
                        if (!isAppInForeground()) {
                            intent.putExtra("from_notification", true)
                            showNotification(intent, not_title, message)
                        } else {
                            intent.putExtra("from_notification", false)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        }
                    } else {
                        val intent = Intent(this, ZalveTroAlertActivity::class.java)
                        intent.putExtra("deviceName", sender_name)
                        intent.putExtra("deviceAvatar", deviceAvatar)
                        intent.putExtra("body", message)
                        intent.putExtra("pushType", pushType)
                        intent.putExtra("childId", senderDeviceId)
                        intent.putExtra("alert_id", notiId?.toInt() ?: 0)
                        intent.putExtra("title", not_title)
                        intent.putExtra("appIcon", appIcon)
                        intent.putExtra("requestTime", requestTime)
                        intent.putExtra("appName", app_name)
                        intent.putExtra("appPackage", app_package)
                        if (!isAppInForeground()) {
                            intent.putExtra("from_notification", true)
                            showNotification(intent, not_title, message)
                        } else {
                            intent.putExtra("from_notification", false)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        }
                        // The subscription check flag is set only in the non-"new" branch.
                        PreferenceStore.putBoolean(this, "CHECK_SUBSCRIPTION_STATUS", true)
                    }
                }
            }

            "deactivate" -> {
                val subtype = remoteMessage.data["subtype"].toString()
                if (subtype.equals("account", true)) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        bundle.putString("intentType", "account_deactivated")
                        bundle.putString("ALERT_BODY", message)
                        bundle.putString("ALERT_TITLE", not_title)

                        putExtras(bundle)
                    }
                    // An account deactivation is not shown at all once "is_account_del" is true.
                    if (!PreferenceStore.getBoolean(this, "is_account_del")) {
                        if (isAppInForeground()) {
                            startActivity(intent)
                        } else {
                            showNotification(intent, not_title, message)
                        }
                    }
                } else if (subtype.equals("device", true)) {
                    try {
                        // A device deactivation restarts MainActivity in a cleared task directly,
                        // with no notification and no extras.
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("notificationData", "handleNotification:Exception $Unit")
                    }
                }
            }
        }
    }





    /**
     * Shared last step for most branches. In the foreground, it overwrites the intent's flags with
     * just NEW_TASK, which drops SINGLE_TOP or CLEAR_TASK set earlier, and starts the activity. In
     * the background, it posts a notification whose tap opens the intent. Nothing is posted when
     * the title or the message is empty.
     */
    private fun showNotification(intent: Intent, not_title: String, message: String) {
        if (isAppInForeground()) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            if (not_title.isNotEmpty() && message.isNotEmpty()) {
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // createNotificationChannel is called on every notification. On Android,
                        // calling it again for an existing id does not change that channel's
                        // importance or sound, so the first settings stay in force.
                        val mChannel = NotificationChannel("Notifications", "Notifications", NotificationManager.IMPORTANCE_HIGH)

                        // Configure the notification channel.
                        mChannel.enableLights(true)
                        mChannel.enableVibration(true)
                        val audioAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        // This uses the sound set by handleNotification, so setSound must have run
                        // before any call that reaches this line.
                        mChannel.setSound(sound, audioAttributes)
                        mChannel.setShowBadge(true)

                        // The mask keeps the low 28 bits of the clock, so the request code always
                        // fits a non-negative Int (0 to 268435455). Different codes keep each
                        // PendingIntent separate, so a later alert does not replace an earlier
                        // one's extras. FLAG_IMMUTABLE satisfies the explicit mutability that
                        // newer Android versions require.
                        val contentIntent = PendingIntent.getActivity(
                            this@FCMNotificationService, (System.currentTimeMillis() and 0xfffffff).toInt(), intent, PendingIntent.FLAG_IMMUTABLE
                        )

                        // The notification id is random in 0..59999. Two alerts that get the same
                        // id replace each other instead of showing side by side.
                        val not_id = Random().nextInt(60000)
                        val notificationBuilder = NotificationCompat.Builder(this@FCMNotificationService, "Notifications")
                        notificationBuilder.setSmallIcon(R.drawable.ic_fcm)
                        notificationBuilder.setContentTitle(not_title)
                        notificationBuilder.setContentText(message)
                        notificationBuilder.setAutoCancel(true)
                        notificationBuilder.setContentIntent(contentIntent)
                        mNotificationManager.createNotificationChannel(mChannel)
                        val notification = notificationBuilder.build()
                        mNotificationManager.notify(not_id, notification)
                    }

                } else {
                    //Preoreo
                    val mNotifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Below Android O, the builder's channel id is ignored, so priority and sound
                    // are set on the notification itself.
                    val contentIntent = PendingIntent.getActivity(
                        this@FCMNotificationService, (System.currentTimeMillis() and 0xfffffff).toInt(), intent, PendingIntent.FLAG_IMMUTABLE
                    )
                    val mBuilder = NotificationCompat.Builder(this@FCMNotificationService, "Notificaiton")
                    mBuilder.setContentTitle(not_title)
                    mBuilder.setStyle(NotificationCompat.BigTextStyle())
                    mBuilder.setContentText(message)
                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    mBuilder.setAutoCancel(true)
                    mBuilder.setContentIntent(contentIntent)
                    // setSound also sets the default stream and the sonification/notification
                    // audio attributes.
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    mBuilder.setSmallIcon(R.drawable.ic_fcm)
                    mNotifications.notify(Random().nextInt(60000), mBuilder.build())
                }
            }
        }


    }


    /**
     * Assigns the lateinit sound field that showNotification reads when it sets up the channel.
     */
    private fun setSound(sound: Uri) {
        this.sound = sound
    }

    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * A message is dispatched only when it has a non-empty "type". The stored notificationType and
     * the argument are the same value.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.data.isNotEmpty() && remoteMessage.data["type"] != null && remoteMessage.data["type"]!!.isNotEmpty()) {
            notificationType = remoteMessage.data["type"]!!
            Log.d(logTag, "Notification Type :  $notificationType")
            handleNotification(remoteMessage, notificationType)
        }
        // This check is independent of the "type" dispatch above, so one message can do both. It
        // uses a normal sendBroadcast, which is app-wide rather than a LocalBroadcastManager
        // broadcast, with the "InAppReview" action extra.
        if (remoteMessage.data["pushtype"] != null && remoteMessage.data["pushtype"] == "in_app_review") {
            val intent = Intent("FBR-IMAGE")
            intent.putExtra("action", "InAppReview")
            sendBroadcast(intent)
        }
    }

    /**
     * The refreshed FCM token is only saved under "GCMRegID". Nothing in this class sends it
     * anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PreferenceStore.putString(this, "GCMRegID", token)
    }
}
