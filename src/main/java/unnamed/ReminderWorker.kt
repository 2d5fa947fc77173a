/*
 * Runs background reminder work chosen by the reminder_key input, and may post a notification that
 * opens OnboardingActivity. For daily_reminder_work it posts only when the user is logged in and
 * the dashboard store reports no activated child. For login_reminder_work it posts only when the
 * user is not logged in, and any other key does nothing. Both cases use showNotification, each
 * with its own fixed id. The work reports success every time.
 */
package unnamed

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.R
import app.util.AppUtils

class ReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        /**
         * Posts a notification on reminder_channel. The id serves as both the PendingIntent
         * request code and the notification id, so a second post with the same id replaces the
         * first and updates its intent.
         */
        fun showNotification(
            context: Context,
            id: Int,
            title: String,
            text: String,
            intent: Intent
        ) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only on API 26 and later. Creating a channel whose id
            // already exists does not reset its importance, so this can run on every post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("reminder_channel", "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }

            // FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions require.
            // FLAG_UPDATE_CURRENT keeps a matching pending intent but replaces its extras.
            val pIntent = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notification = NotificationCompat.Builder(context, "reminder_channel")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .build()

            notificationManager.notify(id, notification)
        }
    }

    override fun doWork(): Result {
        // A missing key becomes an empty string, which matches neither case, so nothing is posted.
        val type = inputData.getString("reminder_key") ?: ""
        val context = applicationContext

        when (type) {
            "daily_reminder_work" -> {
                if (AppUtils.isAlreadyLoggedIn(context)) {
                    // Lazily create the shared room-utils instance before reading the status
                    if (DashboardRoomUtils.instance == null) {
                        DashboardRoomUtils.instance = DashboardRoomUtils()
                        // The database must be initialized before its reference is copied into
                        // DashboardRoomUtils, and both steps come before isAnyChildActivated reads
                        // from it.
                        DatabaseInitializer.initialize(context)
                        DashboardRoomUtils.database = DatabaseInitializer.database
                    }
                    val status = DashboardRoomUtils.instance!!.isAnyChildActivated()
                    // Only a status of exactly 0 posts the reminder. Any other value posts
                    // nothing.
                    if (status == 0) {
                        val title = context.getString(R.string.activate_protection_title)
                        val text = context.getString(R.string.activate_protection_body)

                        // NEW_TASK allows the activity to start from outside an activity context.
                        // CLEAR_TOP removes the activities above an existing onboarding screen
                        // instead of stacking another one.
                        val intent = Intent(context, OnboardingActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        // The ids 1001 and 1002 keep the two reminders apart, so each one replaces
                        // only its own earlier notification.
                        showNotification(context, 1001, title, text, intent)
                    }
                }
            }

            "login_reminder_work" -> {
                if (!AppUtils.isAlreadyLoggedIn(context)) {
                    val title = context.getString(R.string.login_reminder_title)
                    val text = context.getString(R.string.login_reminder_body)

                    val intent = Intent(context, OnboardingActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    showNotification(context, 1002, title, text, intent)
                }
            }
        }

        // Success is returned on every path, so WorkManager does not retry this work, even when
        // nothing was posted.
        return Result.Success(Data.EMPTY)
    }
}
