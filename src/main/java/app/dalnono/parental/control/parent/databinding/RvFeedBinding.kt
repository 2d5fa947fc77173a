/*
 * Holds a feed card's views under one-letter slots that the builder fills by position. Nothing is
 * looked up here.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * One family-feed card (layout rv_feed), under the slot names FamilyFeedAdapter uses: q root,
 * r status text, s status layout, t time, u icon, v subtitle, w title, x action icon, y action text,
 * z card.
 */
class RvFeedBinding(
    val q: ConstraintLayout,
    val r: TextView,
    val s: ConstraintLayout,
    val t: AppCompatTextView,
    val u: ImageView,
    val v: TextView,
    val w: TextView,
    val x: ImageView,
    val y: TextView,
    val z: ConstraintLayout,
) : ViewBinding {
    /**
     * q is the root. z and s are also ConstraintLayouts, so swapped arguments among q, s and z
     * still compile.
     */
    override fun getRoot(): View = q
}
