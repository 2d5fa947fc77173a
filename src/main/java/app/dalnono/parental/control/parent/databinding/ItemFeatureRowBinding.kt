/*
 * Binds a feature row that is already inflated. bind treats the passed view as the whole row and
 * finds the content, icon, title, subtitle and switch inside it by id.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/**
 * One feature row of the Features tab (layout item_feature_row), under the slot names FeaturesFragment
 * reads: u the whole row (shown or hidden), r its content (the click target), v icon, w title,
 * s subtitle, t switch.
 */
class ItemFeatureRowBinding(
    val u: ConstraintLayout,
    val r: ConstraintLayout,
    val v: ImageView,
    val w: TextView,
    val s: TextView,
    val t: SwitchCompat,
) : ViewBinding {
    /**
     * The root is u, the same object that was passed to bind.
     */
    override fun getRoot(): View = u

    companion object {
        /**
         * The cast throws ClassCastException if the row's root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View) = ItemFeatureRowBinding(
            view as ConstraintLayout, view.findViewById(R.id.featureContent), view.findViewById(R.id.featureIcon),
            view.findViewById(R.id.featureTitle), view.findViewById(R.id.featureSubtitle), view.findViewById(R.id.featureSwitch)
        )
    }
}
