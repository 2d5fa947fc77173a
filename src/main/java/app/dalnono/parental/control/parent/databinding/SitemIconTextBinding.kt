/*
 * Holds an intro page's views as passed in, with no lookup of its own. getRoot returns the page's
 * root layout, not any of the ordinal fields.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One intro page (layout sitem_icon_text): first the text, second the picture, third the title. */
class SitemIconTextBinding(
    val root: ConstraintLayout,
    val first: TextView,
    val second: ImageView,
    val third: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
