/*
 * Handles clicks for one control of an app-usage screen, chosen by the action code given at
 * construction. It reads and changes the activity's startDate, selectedPeriod and today. Codes 0,
 * 1, 4 and 5 close the screen, show a snackbar, or open the all-categories or all-apps screen with
 * the selected period passed as the "mode" extra. Codes 2 and 3 move one day and reload daily
 * usage. Code 6 and every other code move back or forward by the selected period and reload that
 * period.
 */
package lorreTro

import android.content.Intent
import android.view.View
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity

class AppUsageNavListener(
    val activity: AppUsageActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action tells which control of the activity this listener serves
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.showSnackbar(activity)
            }

            2 -> {
                // Steps one day back with no lower limit, refreshes the day labels and always
                // reloads as Daily, whatever period is selected.
                activity.startDate = activity.startDate.minusDays(1)
                activity.updateDayNumbers()
                activity.loadUsage("Daily")
            }

            3 -> {
                val nextDay = activity.startDate.plusDays(1)
                // Forward steps stop at today: when startDate already equals today, nextDay is
                // after it, so nothing changes or reloads.
                if (!nextDay.isAfter(activity.today)) {
                    activity.startDate = nextDay
                    activity.updateDayNumbers()
                    activity.loadUsage("Daily")
                }
            }

            4 -> {
                val intent = Intent(activity, AppUsageAllCategoriesActivity::class.java)
                intent.putExtra("mode", activity.selectedPeriod)
                activity.startActivity(intent)
            }

            5 -> {
                val intent = Intent(activity, AppUsageAllAppsActivity::class.java)
                intent.putExtra("mode", activity.selectedPeriod)
                activity.startActivity(intent)
            }

            6 -> {
                // A period other than these three leaves startDate unchanged but still reloads.
                when (activity.selectedPeriod) {
                    "Daily" -> activity.startDate = activity.startDate.minusDays(1)
                    "Weekly" -> activity.startDate = activity.startDate.minusWeeks(1)
                    "Monthly" -> activity.startDate = activity.startDate.minusMonths(1)
                }
                activity.loadUsage(activity.selectedPeriod)
            }

            else -> {
                val period = activity.selectedPeriod
                val today = activity.today
                when (period) {
                    "Daily" -> {
                        val next = activity.startDate.plusDays(1)
                        if (next.isAfter(today)) return
                        activity.startDate = next
                    }
                    "Weekly" -> {
                        val next = activity.startDate.plusWeeks(1)
                        // A week is reachable only once all seven of its days have passed: with
                        // startDate the 3rd and today the 10th, next is the 10th and its last day
                        // is the 16th, so the click does nothing.
                        if (next.plusDays(6).isAfter(today)) return
                        activity.startDate = next
                    }
                    "Monthly" -> {
                        val next = activity.startDate.plusMonths(1)
                        // Months are compared by their first day, so the current month is
                        // reachable even when today falls before next's day of the month.
                        if (next.withDayOfMonth(1).isAfter(today.withDayOfMonth(1))) return
                        activity.startDate = next
                    }
                }
                activity.loadUsage(activity.selectedPeriod)
            }
        }
    }
}
