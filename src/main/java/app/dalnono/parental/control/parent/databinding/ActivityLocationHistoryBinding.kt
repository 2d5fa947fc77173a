/*
 * Holds the location-history screen's views so callers reach them as typed properties instead of
 * repeated lookups. The only entry point is inflate, which builds the layout detached from any
 * parent and resolves every child once by id. The toolbar include is wrapped in its own
 * IconToolbarBinding.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/** View binding of layout activity_location_history: the period spinner and the previous/current/next period labels. */
class ActivityLocationHistoryBinding(
    val main: View,
    val toolbarInclude: IconToolbarBinding,
    val periodSpinner: Spinner,
    val periodLabel: TextView,
    val prevButton: View,
    val nextButton: View,
    val startLabel: TextView,
    val centerLabel: TextView,
    val endLabel: TextView,
) : ViewBinding {
    /**
     * main is the inflated layout root itself, not a child found by id.
     */
    override fun getRoot(): View = main

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLocationHistoryBinding {
            // With a null parent and attachToParent false, the inflated root comes back
            // unattached, and the caller decides where it goes.
            val root = inflater.inflate(R.layout.activity_location_history, null, false)
            // The arguments are positional and follow the constructor's order. A missing id makes
            // findViewById return null, and the constructor's non-null parameters then fail at
            // construction rather than later.
            return ActivityLocationHistoryBinding(
                root, IconToolbarBinding.bind(root.findViewById(R.id.toolbarInclude)), root.findViewById(R.id.periodSpinner),
                root.findViewById(R.id.periodLabel), root.findViewById(R.id.prevButton), root.findViewById(R.id.nextButton),
                root.findViewById(R.id.startLabel), root.findViewById(R.id.centerLabel), root.findViewById(R.id.endLabel),
            )
        }
    }
}
