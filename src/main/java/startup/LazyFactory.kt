package startup

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import prefs.PreferenceStore
import unnamed.ReminderWorker
import java.util.concurrent.TimeUnit

/** Work the first screens start: the login reminder that a login cancels (LoginResultObserver). */
object LazyFactory {
    /**
     * Schedules ReminderWorker's "login_reminder_work" once, a day on, and marks it in the settings
     * so that a login cancels it; the worker itself skips a logged-in user.
     */
    fun initialize(context: Context) {
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay(1, TimeUnit.DAYS)
            .setInputData(workDataOf("reminder_key" to "login_reminder_work"))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("login_reminder_work", ExistingWorkPolicy.KEEP, request)
        PreferenceStore.putBoolean(context, "login_reminder_work", true)
    }
}
