package app.callbacks3

import android.animation.ValueAnimator

import app.dalnono.parental.control.parent.features.appUsage.AppUsageGraphView

/**
 * Forwards each animation frame to target; mode picks how target is cast and updated.
 */
class AnimationUpdateListener(
    val target: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val holder = target as ExpandableHolder
                // animatedValue must be a Float, so the driving animator has to produce floats or
                // the cast throws.
                val animatedValue = animation.animatedValue as Float
                holder.fadeView.alpha = animatedValue
            }

            else -> {
                val view = target as AppUsageGraphView
                view.animationProgress = animation.animatedValue as Float
                // Without invalidate the view keeps showing the previous progress until something
                // else redraws it.
                view.invalidate()
            }
        }
    }
}
