/*
 * Fills the weekly app-usage card. Repository lookups step back one week at a time, then on the
 * main thread the total time, the top three categories, the chart colors, the legend widths and
 * the graph capsules are set. Taps on the card are gated by a feature check.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.ui.binding.HeaderBinding
import app.usage.adapters.UsageColorAdapter
import chart.ChartEntry
import chart.ChartStore
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.max

// Walks back up to four weeks until a week with usage data is found, then fills the card on the main thread.
suspend fun HomeFragment.loadWeeklyAppUsageCard(
    today: LocalDate,
    repo: AppUsageRoomUtils,
    childId: Int,
    dateFmt: DateTimeFormatter
) {
    // weekOffset 0 covers today and the six days before it, and offset 3 is the last window tried.
    var weekOffset = 0
    var foundData = false
    var list: List<AppUsagesModel> = emptyList()
    while (weekOffset < 4) {
        val end = today.minusWeeks(weekOffset.toLong())
        val start = end.minusDays(6L)
        Log.d("loadWeeklyAppUsageCard", "loadWeeklyAppUsageCard: end $end start $start")
        // A null result counts as empty, so the loop moves on to the previous week.
        list = repo.getAppUsages(childId, start.format(dateFmt), end.format(dateFmt)) ?: emptyList()
        if (list.isNotEmpty()) {
            foundData = true
            break
        }
        weekOffset++
    }
    withContext(Dispatchers.Main) {
        val card = binding.weeklyUsage
        // If none of the four windows had data, the card is hidden and the rest is skipped.
        if (!foundData) {
            card.usageCard.visibility = View.GONE
            return@withContext
        }
        card.usageCard.visibility = View.VISIBLE
        card.usageCard.setOnClickListener { v -> onUsageCardClick(v) }
        ChartStore.categoryColors.clear()
        val othersColor = Color.parseColor("#99C0ED")
        val total = list.sumOf { it.app_usage ?: 0 }
        card.totalTime.text = formatTime(total)

        // Usages without a category are grouped as "Other", which stays separate from the merged
        // "Others" slice.
        val categoryTotals = list.groupBy { it.app_category ?: "Other" }
            .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 } }
        val sorted = categoryTotals.toList().sortedByDescending { it.second }
        // Example: totals A=50, B=30, C=20 and D=10 give a top three of A, B and C. Because there
        // are four categories, "Others" also gets a color.
        val top = sorted.take(3)
        val topCategories = top.map { it.first }.toSet()
        top.forEach { ChartStore.assignColor(it.first) }
        if (sorted.size > 3) {
            ChartStore.assignColor("Others")
        }

        val adapter = UsageColorAdapter(top)
        card.usageList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        card.usageList.adapter = adapter
        // post runs after layout, so the list has its measured width when the child widths are
        // set.
        card.usageList.post { applyChildWidths(card, adapter) }

        // Categories outside the top three are merged into a single "Others" slice
        val capsules = buildWeeklyCapsules(list).map { capsule ->
            val kept = capsule.categories.filterKeys { it in topCategories }
            // Example: the capsule {A=2, D=1, E=0.5} becomes {A=2, Others=1.5}. A capsule with
            // nothing outside the top three is kept unchanged.
            val rest = capsule.categories.filterKeys { it !in topCategories }
            val othersTotal = rest.values.sum()
            if (othersTotal > 0f) {
                ChartEntry(capsule.label, kept + ("Others" to othersTotal))
            } else {
                capsule
            }
        }
        val colors = ChartStore.categoryColors.toMutableMap()
        // "Others" always uses this fixed color and overrides any color ChartStore holds for it.
        colors["Others"] = othersColor
        card.usageGraph.setCategoryColors(colors)
        card.usageGraph.setCapsules(capsules)
    }
}

fun HomeFragment.onUsageCardClick(v: View) {
val featureId = childInfoData?.planId?.toIntOrNull()?: defaultPackage
// A missing or non-numeric planId falls back to defaultPackage. Without phone_usage, the premium
// screen opens instead of the usage activity.
if (getFeatureStatefor_android("phone_usage", featureId)){
    startActivity(Intent(requireContext(), AppUsageActivity::class.java))
}else{
    showPremiumScreen()
}

}

fun applyChildWidths(header: HeaderBinding, adapter: UsageColorAdapter) {
    // max(1, ...) prevents division by zero when the adapter is empty. Integer division drops the
    // remainder, so 1000px over 3 items gives 333px each.
    val widthPer = header.usageList.width / max(1, adapter.itemCount)

    val container = header.usageList
    container.children.forEach { child ->

        val lp = child.layoutParams

            lp.width = widthPer


        child.layoutParams = lp
    }
}
