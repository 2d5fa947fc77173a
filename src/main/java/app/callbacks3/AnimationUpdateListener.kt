/*
 * Copies each animation frame's value into an AppUsageGraphView's animationProgress and redraws
 * it. Every mode takes this one branch.
 */
package app.callbacks3

import android.animation.ValueAnimator

import app.dalnono.parental.control.parent.features.appUsage.AppUsageGraphView

class AnimationUpdateListener(
    val target: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            else -> {
                val view = target as AppUsageGraphView
                // The cast requires the animator to produce Float values.
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
        }
    }
}
