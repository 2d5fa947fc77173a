/*
 * Feeds FCMNotificationService data maps the way Firebase delivers them, then checks each push
 * type's visible result: the activity it starts, the local broadcast it sends, or the preference
 * it stores. Each test first calls inForeground, because the app_status flag decides whether
 * alerts start screens or post notifications. The service is created once per test, on the first
 * push. Started activities are read off Robolectric's queue one at a time, so each check takes
 * only what the push before it started.
 */
package places

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dalnono.parental.control.parent.fcm.FCMNotificationService
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ScheduleAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.AcknowledgeBatteryLowActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import appcontext.AppContextHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/** Every push type the app's messaging service handles, sent to the service as Firebase delivers it. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the sandbox
     * that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created lazily on the first push, which in both tests comes after inForeground has set the
     * context and app_status.
     */
    private val service by lazy { Robolectric.buildService(FCMNotificationService::class.java).create().get() }
    /**
     * Actions caught by the receiver that inForeground registers; the receiver stays registered,
     * so every later push in the test can add to this list.
     */
    private val local = mutableListOf<String>()

    /**
     * Wraps the pairs into the message's data map; if a key repeats, mapOf keeps its last value.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("parent@fcm").setData(mapOf(*data)).build())

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next started
     * activity, or null once the queue is empty.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Null when nothing was started, so a push that opens no screen fails the comparison instead
     * of matching an earlier screen.
     */
    private fun startedScreen() = started()?.component?.className

    private fun inForeground(foreground: Boolean) {
        // the application's process observer keeps app_status; the first screens hand over the context
        AppContextHolder.context = app
        // true sends alerts to screens and false to notifications, as the two tests show.
        PreferenceStore.putBoolean(app, "app_status", foreground)
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // The filter matches only on action, so every intent delivered here carries one of the
            // five actions listed below.
            override fun onReceive(context: Context, intent: Intent) { local += intent.action!! }
        }, IntentFilter().apply { listOf("ACTION_FINISH_SOS", "ACTION_FINISH_PICKUP", "ACTION_FINISH_INSTALL_ALERT",
            "CLOSE_BLOCK_ACTIVITY", "RESET_PASSWORD_PUSH").forEach(::addAction) })
    }

    @Test
    fun eachPushTypeOpensItsScreenOrBroadcastsOrSetsItsFlag() {
        inForeground(true)
        // Each entry pairs a data map with the activity its push must start, for example
        // battery_low, battery-low and low_battery, each with its own subtype, open three
        // different battery screens.
        val opens = listOf(
            arrayOf("type" to "approve_task", "task_id" to "77", "device_id" to "11", "alert_id" to "9100", "task_name" to "Homework") to TasksAlertActivity::class,
            arrayOf("type" to "place", "subtype" to "checkin", "latitude" to "51.5", "longitude" to "-0.12", "device_id" to "11", "place_name" to "Home") to CheckInScreenAlertActivity::class,
            arrayOf("type" to "sos", "subtype" to "alert", "latitude" to "51.5", "longitude" to "-0.12", "device_id" to "11", "alert_id" to "9101") to SosAlertActivity::class,
            arrayOf("type" to "sst", "subtype" to "activated", "schedule_id" to "5", "title" to "Bedtime", "body" to "Bedtime started") to ScheduleAlertActivity::class,
            arrayOf("type" to "battery_low", "subtype" to "discharging", "device_id" to "12", "percent" to "15") to BatteryLowActivity::class,
            arrayOf("type" to "battery-low", "subtype" to "charging", "device_id" to "12") to BatteryChargingActivity::class,
            arrayOf("type" to "low_battery", "subtype" to "acknowledged", "device_id" to "12") to AcknowledgeBatteryLowActivity::class,
            arrayOf("type" to "app_approved", "subtype" to "new", "package_name" to "org.example.draw", "device_id" to "12") to NewAppInstalledAlertActivity::class,
            arrayOf("type" to "app_approved", "subtype" to "blocked", "package_name" to "org.example.chess", "device_id" to "11", "alert_id" to "9102") to ZalveTroAlertActivity::class,
            arrayOf("type" to "device_added") to MainActivity::class,
            arrayOf("type" to "deactivate", "subtype" to "account", "title" to "Deactivated", "body" to "Your account was deactivated") to MainActivity::class,
            arrayOf("type" to "email_verified", "title" to "Verified", "body" to "Your e-mail is verified") to MainActivity::class,
        )
        for ((data, screen) in opens) {
            push(*data)
            // The first pair, the push type, is the failure message, so a failing row names its
            // type.
            assertEquals(data.first().second, screen.java.name, startedScreen())
        }
        // One of the pushes above leaves CHECK_SUBSCRIPTION_STATUS true; it is checked only once
        // all of them have run.
        assertTrue(PreferenceStore.getBoolean(app, "CHECK_SUBSCRIPTION_STATUS"))

        // the place alert is labelled by its subtype, and carries where the child is
        push("type" to "place", "subtype" to "checkout", "latitude" to "51.5", "longitude" to "-0.12", "place_name" to "School")
        // The checkout subtype gives the alert the name Check-out; the bang-bang fails here if the
        // push starts no activity.
        started()!!.let {
            assertEquals("Check-out", it.getStringExtra("alert_name"))
            assertEquals("School", it.getStringExtra("SENDER_PLACE_NAME"))
        }

        // replies and reset close open screens through local broadcasts
        listOf("sos", "pick_me_up", "sos_replied", "pickup_replied", "approve_app_replied", "reset_password").forEach { push("type" to it) }
        // LocalBroadcastManager delivers through the main looper, so nothing reaches the receiver
        // until the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Both lists are sorted before the comparison, so only which actions arrived and how many
        // times counts, not their order.
        assertEquals(listOf("ACTION_FINISH_SOS", "ACTION_FINISH_PICKUP", "ACTION_FINISH_SOS", "ACTION_FINISH_PICKUP",
            "ACTION_FINISH_INSTALL_ALERT", "RESET_PASSWORD_PUSH", "ACTION_FINISH_INSTALL_ALERT", "CLOSE_BLOCK_ACTIVITY",
            "ACTION_FINISH_INSTALL_ALERT", "CLOSE_BLOCK_ACTIVITY").sorted(), local.sorted())

        // messages kept for the main screen
        push("type" to "contact_watchlist", "title" to "Watchlist", "body" to "Alex called a watched number")
        // update_available keeps its title, not its body, under SENDER_NAME, as the check below
        // shows.
        push("type" to "update_available", "title" to "Update", "body" to "A new version is out", "list_items" to "1.5")
        // The alertTime string is stored as over_speed_time exactly as sent.
        push("type" to "overSpeed", "subtype" to "start", "alertTime" to "2025-06-01 10:00:00", "title" to "Speed", "body" to "Too fast")
        assertEquals("Alex called a watched number", PreferenceStore.getString(app, "contact_watch_msg", ""))
        assertEquals("Update", PreferenceStore.getString(app, "SENDER_NAME", ""))
        assertEquals("2025-06-01 10:00:00", PreferenceStore.getString(app, "over_speed_time", ""))

        // an in-app review request goes out as a broadcast to the whole app
        push("pushtype" to "in_app_review")
        // This push uses the key pushtype rather than type, and goes out as an app broadcast: the
        // last FBR-IMAGE broadcast must carry InAppReview in its action extra.
        assertEquals("InAppReview", shadowOf(app).broadcastIntents.last { it.action == "FBR-IMAGE" }.getStringExtra("action"))
    }

    @Test
    fun inTheBackgroundAlertsBecomeNotificationsAndTheTokenIsKept() {
        inForeground(false)
        // Empties the queue of started activities, so the assertNull below sees only what the two
        // pushes start.
        while (started() != null) Unit
        push("type" to "approve_task", "task_id" to "77", "title" to "Task done", "body" to "Alex finished", "task_name" to "Homework")
        // An empty title shows nothing: only one notification is expected from the two pushes.
        push("type" to "approve_task", "task_id" to "78", "title" to "", "body" to "no title: nothing is shown")
        assertNull(started())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // android.title is the standard notification extra for the title.
        assertEquals(listOf("Task done"), shown.map { it.extras.getString("android.title") })
        // savedIntent is the intent wrapped in the notification's PendingIntent, so tapping the
        // notification opens the task screen with from_notification set.
        assertEquals(TasksAlertActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component!!.className)
        assertTrue(shadowOf(shown[0].contentIntent).savedIntent.getBooleanExtra("from_notification", false))

        service.onNewToken("token-2")
        assertEquals("token-2", PreferenceStore.getString(app, "GCMRegID", ""))
    }
}
