/*
 * Draws a ring-shaped gauge of used time against a daily limit that reward time can extend. The
 * public fields hold the seconds, stroke and colors, and onDraw reads them on every pass, so
 * callers set them and then request a redraw. Without reward, the ring is one track with one
 * progress arc on top. With reward, the ring splits into a reward segment and a main segment with
 * gaps between them, and progress fills the reward segment first.
 */
package app.dalnono.parental.control.parent.helper.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.dalnono.parental.control.parent.R
import kotlin.math.min

class CustomDailyLimitProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var usedSeconds: Float = 0f
    var totalLimitSeconds: Float = 10 * 60f
    var rewardSeconds: Float = 0f
    var strokeWidth: Float = 18.0f
    /**
     * Share of the full circle the track covers when there is no reward, so 0.99 leaves a small
     * opening at the top.
     */
    var totalVisiblePercent: Float = 0.99f
    var mainProgressColor = context.getColor(R.color.progressOrange)
    var rewardProgressColor = context.getColor(R.color.tpm)
    var mainTrackColor = context.getColor(R.color.gray2)
    var rewardTrackColor = context.getColor(2131099773)

    /**
     * Stroke style with round caps; the width and color are set before each arc is drawn.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // Uses a thinner stroke when the screen's smallest width is at least 600dp, and 18
        // otherwise.
        strokeWidth = if (context.resources.configuration.smallestScreenWidthDp >= 600) 10.0f else 18.0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        val size = min(w, h)
        // Builds a square centred in the view and insets it by half the stroke, so the stroke
        // stays inside the view. For example, a 200x100 view gives size 100 and a left edge of
        // 50+9=59 with an 18 stroke.
        val rect = RectF(
            (w - size) / 2f + strokeWidth / 2f,
            (h - size) / 2f + strokeWidth / 2f,
            (w + size) / 2f - strokeWidth / 2f,
            (h + size) / 2f - strokeWidth / 2f
        )

        val totalWithReward = totalLimitSeconds + rewardSeconds
        // Used time as a share of the limit plus reward, clamped to 0..1. For example, 300s used
        // against a 600s limit and 200s of reward gives 0.375.
        val usedPercent = (usedSeconds / totalWithReward).coerceIn(0f, 1f)
        val rewardPercent = if (totalWithReward == 0f) 0f else rewardSeconds / totalWithReward

        if (rewardSeconds == 0f) {
            val totalAngle = 360f * totalVisiblePercent
            paint.strokeWidth = strokeWidth

            // track chính
            paint.color = mainTrackColor
            // Every arc starts at the top (-90 degrees) and uses a negative sweep, so it runs
            // counter-clockwise.
            canvas.drawArc(rect, -90f, -totalAngle, false, paint)

            // tiến trình
            paint.color = mainProgressColor
            canvas.drawArc(rect, -90f, -(totalAngle * usedPercent), false, paint)
        } else {
            // Có reward: vòng bị chia 2 đoạn (trái: reward, phải: main)
            val totalAngle = 338f
            val leftAngle = totalAngle * rewardPercent
            val rightAngle = totalAngle - leftAngle

            paint.strokeWidth = strokeWidth

            // --- Track trái : reward
            paint.color = rewardTrackColor
            canvas.drawArc(rect, -90f, -leftAngle, false, paint)

            // --- Track phải : main
            paint.color = mainTrackColor
            canvas.drawArc(rect, -90f - leftAngle - 11f, -rightAngle, false, paint)

            // --- Tiến trình
            if (usedPercent <= rewardPercent) {
                // tiến trình nằm trong vùng reward
                paint.color = rewardProgressColor
                // Scales progress inside the reward arc. For example, 0.125 used out of a 0.25
                // reward share fills half of 84.5, about 42.3 degrees.
                val progressAngle = (usedPercent / rewardPercent) * leftAngle
                canvas.drawArc(rect, -90f, -progressAngle, false, paint)
            } else {
                // tiến trình vượt reward → reward full, phần còn lại là main
                // reward full
                paint.color = rewardProgressColor
                canvas.drawArc(rect, -90f, -leftAngle, false, paint)

                // main: phần còn lại theo % (usedPercent - rewardPercent) / (1 - reward)
                paint.color = mainProgressColor
                val mainUsed = usedPercent - rewardPercent
                val remainTotal = 1f - rewardPercent
                // Maps the part of usage beyond the reward onto the main arc, starting where the
                // main track starts. With 0.375 used and 0.25 reward, this is 0.125/0.75 of 253.5,
                // or 42.25 degrees.
                val mainAngle = (mainUsed / remainTotal) * rightAngle
                canvas.drawArc(rect, -90f - leftAngle - 11f, -mainAngle, false, paint)
            }
        }
    }
}
