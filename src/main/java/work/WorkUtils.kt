package work

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import prefs.PreferenceStore
import unnamed.ReminderWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The app's WorkManager reminders. A reminder is unique work named after its kind ("daily_reminder_work",
 * "login_reminder_work"); ReminderWorker reads the kind from "reminder_key", and a preference of the same
 * name records that it is scheduled (MainActivityCallback and LoginResultObserver cancel it by that flag).
 */
object WorkUtils {
    /** Runs [name]'s reminder every day at [hour]:[minute], replacing an earlier schedule. */
    fun scheduleDailyWork(context: Context, hour: Int, minute: Int, name: String) {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = PeriodicWorkRequestBuilder<ReminderWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("reminder_key" to name))
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.UPDATE, request)
        PreferenceStore.putBoolean(context, name, true)
    }

    fun cancelWork(context: Context, name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
        PreferenceStore.putBoolean(context, name, false)
    }

    /** On logout: the signed-in user's stored settings (session token, login flag, pairing code, toggles) go. */
    fun clearUserData(context: Context) {
        context.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE).edit().clear().commit()
    }
}
