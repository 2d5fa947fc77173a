/*
 * Wraps one row of the usage list and finds its name, duration and swatch views once, when the
 * binding is built.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout app_usage_list_items (UsageColorAdapter): category name, usage time, colour swatch. */
class AppUsageListItemsBinding(val rootView: View) : ViewBinding {
    val nameView: TextView = rootView.findViewById(R.id.nameView)
    val durationView: TextView = rootView.findViewById(R.id.durationView)
    val swatch: View = rootView.findViewById(R.id.swatch)

    override fun getRoot() = rootView

    companion object {
        /**
         * Takes an already inflated row. Nothing is inflated here, and the views are held only by
         * this instance.
         */
        fun bind(view: View) = AppUsageListItemsBinding(view)
    }
}
