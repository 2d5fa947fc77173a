/*
 * Drives the onboarding splash screen. install applies the activity theme and hooks the hierarchy
 * listener onto the decor view. setDismissCondition stores the dismiss condition and swaps in a
 * fresh pre-draw listener on the content view. A second call replaces the first listener instead
 * of stacking another one.
 */
package splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import app.callbacks3.ModeDispatcher
import com.google.android.gms.internal.location.SplashScreenBase

class OnboardingSplashController(activity: OnboardingActivity) : SplashScreenBase(activity) {
    var preDrawListener: PreDrawDismissListener? = null
    /**
     * Built once per controller and reused, so install always attaches the same listener object.
     */
    val hierarchyListener =
        OnboardingHierarchyListener(this, (activity as OnboardingActivity))

    override fun install() {
        val activity = this.activity as OnboardingActivity
        val theme = activity.theme
        // A fresh TypedValue is handed to applyTheme for resolving theme attributes.
        applyTheme(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(
            this.hierarchyListener
        )
    }

    override fun setDismissCondition(modeDispatcher: ModeDispatcher?) {
        this.condition = modeDispatcher
        val activity = this.activity as OnboardingActivity
        val content = activity.findViewById<View>(android.R.id.content)
        val viewTreeObserver = content.viewTreeObserver
        val preDrawListener = this.preDrawListener
        // Removing from a dead ViewTreeObserver throws IllegalStateException, so the old listener
        // is removed only while the observer is alive.
        if (preDrawListener != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        val preDrawDismissListener = PreDrawDismissListener(this, content, 1)
        // The new listener is stored, so the next setDismissCondition call can remove it.
        this.preDrawListener = preDrawDismissListener
        viewTreeObserver.addOnPreDrawListener(preDrawDismissListener)
    }
}
