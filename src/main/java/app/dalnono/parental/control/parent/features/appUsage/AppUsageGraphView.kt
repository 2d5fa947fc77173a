/*
 * Draws stacked usage bars straight onto the canvas. setEntries stores new data and starts a 500
 * ms animator from 0 to 1, and onDraw scales every bar by animationProgress. setCategoryColors
 * changes only the colours and redraws at once. setData and setCapsules are other names for
 * setEntries.
 */
package app.dalnono.parental.control.parent.features.appUsage

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.callbacks3.AnimationUpdateListener
import chart.ChartEntry

/**
 * Usage bar chart: one stacked bar per entry, a segment per category in its colour, the entry's
 * label below. New entries grow from the bottom as [animationProgress] runs from 0 to 1.
 */
class AppUsageGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var entries: List<ChartEntry> = emptyList()
    private var categoryColors: Map<String, Int> = emptyMap()
    var animationProgress = 1f
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setCategoryColors(colors: Map<String, Int>) {
        // toMap takes a copy, so later edits to the caller's map do not recolour any bars until
        // this is called again.
        categoryColors = colors.toMap()
        invalidate()
    }

    fun setEntries(newEntries: List<ChartEntry>) {
        entries = newEntries
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener(AnimationUpdateListener(this@AppUsageGraphView, 1))
        }.start()
    }

    fun setData(newEntries: List<ChartEntry>) = setEntries(newEntries)

    fun setCapsules(newEntries: List<ChartEntry>) = setEntries(newEntries)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning here draws nothing for an empty list and also keeps maxOf from throwing on it.
        if (entries.isEmpty()) return
        val labelHeight = labelPaint.textSize * 1.5f
        val chartBottom = height - paddingBottom - labelHeight
        val chartHeight = chartBottom - paddingTop
        // Each entry gets an equal slot, and its bar fills the middle half. For example, with 400
        // px of content and 4 entries, slot is 100 and the bar is 50, so bar 1 starts at 100 + 25
        // = 125.
        val slot = (width - paddingLeft - paddingRight) / entries.size.toFloat()
        val barWidth = slot / 2
        // The tallest stacked total. Every segment is scaled against it, so the highest bar fills
        // chartHeight at full progress.
        val max = entries.maxOf { it.values.values.sum() }
        entries.forEachIndexed { i, entry ->
            val left = paddingLeft + slot * i + (slot - barWidth) / 2
            var bottom = chartBottom
            // If every total is 0, the bars are skipped to avoid dividing by zero, but the labels
            // are still drawn.
            if (max > 0f) entry.values.forEach { (category, seconds) ->
                val h = seconds / max * chartHeight * animationProgress
                barPaint.color = categoryColors[category] ?: Color.parseColor("#99C0ED")
                canvas.drawRect(left, bottom - h, left + barWidth, bottom, barPaint)
                bottom -= h
            }
            // The label baseline sits one descent above the bottom padding, centred under the bar.
            canvas.drawText(entry.label, left + barWidth / 2, height - paddingBottom - labelPaint.descent(), labelPaint)
        }
    }
}
