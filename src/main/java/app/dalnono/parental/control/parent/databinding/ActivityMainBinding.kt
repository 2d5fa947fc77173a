/*
 * Carries the main screen's views, inflated and passed in by the caller, so the screen and its
 * helpers share one set of references.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IconToolbarBinding
import app.ui.binding.ScrollSettingsBinding

/**
 * Views of MainActivity's layout (2131558457), under the slot names MainActivity and its helpers
 * use: r the footer tabs, s the root, t the progress bar, u the toolbar, v the tab pager and w the
 * pager's frame.
 */
class ActivityMainBinding(
    val q: ConstraintLayout,
    val r: ScrollSettingsBinding,
    val s: ConstraintLayout,
    val t: ProgressBar,
    val u: IconToolbarBinding,
    val v: ViewPager2,
    val w: FrameLayout,
) : ViewBinding {
    /**
     * The root is q, a parameter separate from s, so getRoot returns whatever the caller passed
     * first.
     */
    override fun getRoot(): View = q
}
