/*
 * Holds a survey option result's views as given. first and second are both TextViews, so their
 * order in the constructor decides which one shows the percentage.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One survey option's result (layout sitem_option_results): first the percentage, second the option, third its bar. */
class SitemOptionResultsBinding(
    val root: ConstraintLayout,
    val first: TextView,
    val second: TextView,
    val third: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = root
}
