/*
 * The splash controller's install places this on the activity's decor view. When a
 * SplashScreenView is added, it computes system window insets on that view's root. Then it
 * detaches itself, so only the first splash view is handled.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity

class OnboardingHierarchyListener(
    val OnboardingSplashController: OnboardingSplashController,
    val activity: OnboardingActivity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val splashScreenView = child
            val insets: WindowInsets = WindowInsets.Builder().build()
            // Spans the whole int range on every side, so it is an unbounded rectangle despite its
            // name.
            val zero = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE,
                Int.MAX_VALUE
            )
            val computedInsets = splashScreenView.rootView.computeSystemWindowInsets(
                insets,
                zero
            )
            if (insets === computedInsets) {
                zero.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(
                null
            )
        }
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
