/*
 * Keeps the last usage report's lists, in a process-wide object, for screens opened later. It also
 * keeps the category colours, so one category has the same colour on every chart.
 */
package chart

import android.graphics.Color
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel

/** One bar of a usage chart: its label and the seconds of each category in it. */
data class ChartEntry(val label: String, val values: Map<String, Float>) {
    /**
     * Another name for values.
     */
    val categories: Map<String, Float> get() = values
}

/**
 * The last usage report AppUsageActivity showed, for its "see all" screens: every row, the category
 * totals and the per-app totals (largest first); and the category colours of the home usage card.
 */
object ChartStore {
    /**
     * These are empty until set, so a screen opened before then shows nothing.
     */
    var appList: List<AppUsagesModel> = emptyList()
    var topCategories: List<Pair<String, Int>> = emptyList()
    var topApps: List<AppUsagesModel> = emptyList()

    val categoryColors = LinkedHashMap<String, Int>()
    /**
     * There are seven colours, and the index is the count of categories so far modulo 7. The
     * eighth new category therefore gets palette[0] again, the first category's colour.
     */
    private val palette = listOf("#0063D2", "#F43232", "#FFB432", "#38C682", "#AB47BC", "#00BCD4", "#FDBB2D").map(Color::parseColor)

    /** Gives a category the next palette colour, in order of first use; a known one keeps its colour. */
    fun assignColor(category: String): Int = categoryColors.getOrPut(category) { palette[categoryColors.size % palette.size] }
}
