/*
 * Fetches one user's app usage records for the period the activity shows: a single day, a
 * seven-day span starting at startDate, or startDate's calendar month. It then hands the records
 * to UsageLoadContinuation on the main thread. The first weekly load works differently: it marks
 * the activity initialized and searches up to four weeks back for a week that has data, moving
 * startDate to that week. The queries run on the caller's dispatcher, and only the handoff
 * switches to Main.
 */
package lorreTro

import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import kotlin.jvm.internal.Ref

class AppUsageDataLoader(
   private val period: String,
   private val activity: AppUsageActivity,
   private val repository: AppUsageRoomUtils,
   private val userId: Int
) {

    suspend fun load() {
        var list : Collection<Any> = emptyList()

        if(period == "Weekly" && !activity.isInitialized) {

            activity.isInitialized=true
            // Only this branch uses a fixed pattern; the other branches format with the activity's
            // dateFormatter.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

            // First weekly load: step back up to four weeks until a week with usage data is found
            for (i in 0..3) {
                // i = 0 tries startDate's own week and i = 3 the week three weeks earlier. If all
                // four weeks are empty, list stays empty and startDate is left unchanged.
                val start = activity.startDate.minusWeeks(i.toLong())
                val end = start.plusDays(6)

                val s = start.format(formatter)
                val e = end.format(formatter)

                val result = repository.getAppUsageBetween(userId, s, e) ?: emptyList()
                if (result.isNotEmpty()) {
                    list = result
                    activity.startDate = start
                    break
                }
            }

        }
        else{
            if (period == "Daily") {
                val d = activity.startDate.format(activity.dateFormatter)
                // The daily query uses the static database DAO instead of the repository instance,
                // and a null database or DAO gives an empty list.
                list = AppUsageRoomUtils.database?.getAppUsagesDao()?.getAppUsageForDate(userId, d) ?: emptyList()
            } else if (period == "Weekly") {
                val start = activity.startDate
                val end = start.plusDays(6)
                val s = start.format(activity.dateFormatter)
                val e = end.format(activity.dateFormatter)
                list = repository.getAppUsageBetween(userId, s, e) ?: emptyList()
            } else {
                val start = activity.startDate.withDayOfMonth(1)
                // lengthOfMonth covers months of 28 to 31 days, leap years included, so the range
                // always ends on the month's last day.
                val end = activity.startDate.withDayOfMonth(activity.startDate.lengthOfMonth())
                val s = start.format(activity.dateFormatter)
                val e = end.format(activity.dateFormatter)
                list = repository.getAppUsageBetween(userId, s, e) ?: emptyList()
            }
        }

        withContext(Dispatchers.Main) {
            // The cast is unchecked; the records are put into a Ref.ObjectRef holder before being
            // passed on.
            @Suppress("UNCHECKED_CAST")
            UsageLoadContinuation(Ref.ObjectRef<List<AppUsagesModel>>().apply { element = list as List<AppUsagesModel> }, userId, period, activity).load()
        }
    }
}
