/*
 * Aggregates a child's app usage records and pushes the results into an AppUsageActivity's chart,
 * summary texts and adapters, and into the shared ChartStore. load reads the list from the Ref
 * holder. An empty list resets the views and shows the empty state. Otherwise it sums usage per
 * category and per app, then builds chart entries for the mode: one entry per category for
 * "Daily", seven weekday buckets ending today for "Weekly", and four weeks of the month for any
 * other mode. In non-Daily modes, categories outside the top three are folded into "Others".
 * Adapter updates are posted 150 ms later on the chart view.
 */
package lorreTro

import android.util.Log
import android.view.View
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import chart.ChartEntry
import chart.ChartStore
import helpers.AppHelperUtils
import kotlin.jvm.internal.Ref

/**
 * Shows the loaded app usage of a child in the chart, summaries and lists of [AppUsageActivity].
 */
class UsageLoadContinuation(
    private val usageListRef: Ref.ObjectRef<List<AppUsagesModel>>,
    private val childId: Int,
    private val mode: String,
    private val activity: AppUsageActivity
) {
    /**
     * Reads the Ref's element when called, so the list held at that moment is the one shown.
     */
    fun load() {
        val usageList = usageListRef.element

        /** empty state texts on daily weekly monthly */
        if (usageList.isEmpty()) {
            Log.w(
                "AppUsageActivity",
                "No usage data for child=$childId in mode=$mode"
            )
            activity.binding.usageChart.setData(emptyList())
            activity.categoryAdapter.items = emptyList()
            activity.categoryAdapter.refresh()
            activity.appAdapter.updateData(
                emptyList(),
                activity.appAdapter.dailyLimitPackages
            )
            activity.binding.totalTimeText.text = "0m"
            activity.binding.averageLabelText.text = "$mode ${activity.getString(R.string.string_avg)}"
            activity.binding.averageTimeText.text = "0m"
            activity.updateDateLabel(mode)
            activity.updateNextButton()
            ChartStore.topCategories = emptyList()
            ChartStore.topApps = emptyList()
            activity.binding.emptyStateView.visibility = View.VISIBLE
            return
        }
        activity.binding.emptyStateView.visibility = View.GONE

        // Once the shared flag is true, later loads skip saveUserJourney.
        if (!AppHelperUtils.hasProfileFlag) {
            AppHelperUtils.hasProfileFlag = true
            AppHelperUtils.saveUserJourney(activity)
        }

        // Null categories are grouped as "Other". For example, records (social 30, social 20,
        // games 10) give [(social, 50), (games, 10)]. Zero-usage categories are kept.
        val categorySummary = usageList.groupBy { it.app_category ?: "Other" }
            .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 } }
            .toList()
            .sortedByDescending { it.second }
        val topCategories = categorySummary.take(3)

        // Groups by package_name, falling back to app_name and then "Unknown App". Each group
        // becomes a copy of its first record with the summed usage, and groups totalling 0 are
        // dropped.
        val appSummary = usageList.groupBy { it.package_name ?: it.app_name ?: "Unknown App" }
            .map { (_, apps) ->
                val first = apps.first()
                first.copy(
                    app_usage = apps.sumOf { it.app_usage ?: 0 }
                )
            }
            .filter { (it.app_usage ?: 0) > 0 }
            .sortedByDescending { it.app_usage ?: 0 }
        val topApps = appSummary.take(5)

        // ChartStore receives the full sorted summaries, while the lists shown in the adapters are
        // cut to three categories and five apps.
        ChartStore.appList = usageList
        ChartStore.topCategories = categorySummary
        ChartStore.topApps = appSummary

        // After the map is cleared, colorFor is called for the top three categories in rank order,
        // before any other category gets a colour.
        activity.colorByPackage.clear()
        topCategories.forEach { activity.colorFor(it.first) }

        // This test reads activity.selectedPeriod rather than mode.
        val shouldAddOthers = categorySummary.size > 3 && activity.selectedPeriod != "Daily"
        if (shouldAddOthers) {
            activity.colorByPackage["Others"] = activity.defaultColor
        }

        val categoryEntries = when (mode) {
            "Daily" -> {
                val cats = usageList.groupBy { it.app_category ?: "Other" }
                    .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 }.toFloat() }
                    .toList()
                    .sortedByDescending { it.second }

                val topCatNames = topCategories.map { it.first }.toSet()
                // Categories outside the top three get the default colour. A top category gets a
                // colour only if it doesn't already have one.
                cats.forEach { (cat, _) ->
                    if (cat !in topCatNames) {
                        activity.colorByPackage[cat] = activity.defaultColor
                    } else if (cat !in activity.colorByPackage) {
                        activity.colorFor(cat)
                    }
                }

                // Each Daily entry holds a single value, keyed by its own category name.
                cats.map { (cat, value) ->
                    ChartEntry(cat, mapOf(cat to value))
                }
            }

            "Weekly" -> {
                // Records whose date fails to parse get a null key. No weekday looks that key up,
                // so they are left out of the weekly chart.
                val usageByDay = usageList.groupBy {
                    try {
                        java.time.LocalDate.parse(it.date_usage, activity.dateFormatter).dayOfWeek
                    } catch (e: Throwable) {
                        null
                    }
                }

                val weekDays = listOf(
                    java.time.DayOfWeek.SUNDAY,
                    java.time.DayOfWeek.MONDAY,
                    java.time.DayOfWeek.TUESDAY,
                    java.time.DayOfWeek.WEDNESDAY,
                    java.time.DayOfWeek.THURSDAY,
                    java.time.DayOfWeek.FRIDAY,
                    java.time.DayOfWeek.SATURDAY
                )

                // the week ends with today
                val startIndex = weekDays.indexOf(java.time.LocalDate.now().dayOfWeek) + 1
                // If today is Wednesday (index 3), startIndex is 4, and the order becomes THU,
                // FRI, SAT, SUN, MON, TUE, WED. On Saturday, startIndex is 7, which gives plain
                // SUN to SAT.
                val rotatedWeekDays = weekDays.drop(startIndex) + weekDays.take(startIndex)

                rotatedWeekDays.map { dayOfWeek ->
                    val dayUsage = usageByDay[dayOfWeek] ?: emptyList()
                    // The label is the first letter of the enum name, so Tuesday and Thursday both
                    // show "T".
                    ChartEntry(
                        dayOfWeek.name.first().toString(),
                        dayUsage.groupBy { it.app_category ?: "Other" }
                            .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 }.toFloat() }
                    )
                }
            }

            else -> {
                // week of the month, 0 when the date can't be parsed
                val usageByWeek = usageList.groupBy { app ->
                    val date = try {
                        java.time.LocalDate.parse(app.date_usage, activity.dateFormatter)
                    } catch (e: Throwable) {
                        null
                    }
                    // Day 15 gives (15-1)/7+1 = 3. Days 29 to 31 give 5, and only weeks 1 to 4 are
                    // charted below.
                    date?.dayOfMonth?.minus(1)?.div(7)?.plus(1) ?: 0
                }

                (1..4).map { weekNum ->
                    val weekUsage = usageByWeek[weekNum] ?: emptyList()
                    ChartEntry(
                        "Week $weekNum",
                        weekUsage.groupBy { it.app_category ?: "Other" }
                            .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 }.toFloat() }
                    )
                }
            }
        }

        // With top categories {a, b, c}, an entry {a:10, d:5, e:2} becomes {a:10, Others:7}.
        // "Others" is added even when its sum is 0.
        val finalCategoryEntries = categoryEntries.map { entry ->
            if (mode != "Daily") {
                val topCatNames = topCategories.map { it.first }.toSet()
                val topEntries = entry.values.filterKeys { it in topCatNames }
                val otherValues = entry.values.filterKeys { it !in topCatNames }
                    .values
                    .sum()

                (topEntries + ("Others" to otherValues)).let { ChartEntry(entry.label, it) }
            } else {
                entry
            }
        }

        activity.binding.usageChart.setCategoryColors(activity.colorByPackage)
        // Colours are set before the entries.
        activity.binding.usageChart.setEntries(finalCategoryEntries)

        // The total counts every record, including those left out of the weekly or monthly
        // buckets.
        val totalTime = usageList.sumOf { it.app_usage ?: 0 }
        activity.binding.totalTimeText.text = activity.formatDuration(totalTime)

        activity.binding.averageLabelText.text = "$mode ${activity.getString(R.string.string_avg)}"
        // The divisor is the number of chart entries: the category count for Daily, 7 for Weekly,
        // and 4 otherwise. For example, 700 in Weekly mode gives 100.
        val avgDailyTime = totalTime / maxOf(1, finalCategoryEntries.size)
        activity.binding.averageTimeText.text = activity.formatDuration(avgDailyTime)

        // The adapters update 150 ms after this call, while the date label and next button below
        // update right away.
        activity.binding.usageChart.postDelayed({
            activity.categoryAdapter.items = topCategories
            activity.categoryAdapter.refresh()
            activity.appAdapter.updateData(
                topApps,
                activity.appAdapter.dailyLimitPackages
            )
        }, 150)

        activity.updateDateLabel(mode)
        activity.updateNextButton()
    }
}
