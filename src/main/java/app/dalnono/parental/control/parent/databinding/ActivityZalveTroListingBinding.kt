/*
 * Resolves the app-blocker screen's views once, at construction, from a root that inflate builds
 * detached and casts to ConstraintLayout. The toolbar include goes through
 * LayoutToolbarButtonsBinding rather than IconToolbarBinding. The switches, search field, sort
 * icon, list, empty state and submit button are plain properties typed as the layout must provide
 * them.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/**
 * View binding of layout activity_zalve_tro_listing (ZalveTroListingActivity, the app blocker): the
 * toolbar, the feature switch in its panel, the auto-block and ask-to-approve switches, the search field,
 * the sort icon, the app list in its layouts, the empty state and the submit button. Split from the
 * merged FormScreenBinding (its variant 0).
 */
class ActivityZalveTroListingBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * The include view is passed straight into the LayoutToolbarButtonsBinding constructor rather
     * than through a bind factory.
     */
    val includeRef = LayoutToolbarButtonsBinding(rootLayout.findViewById(R.id.includeRef))
    val viewPanel: View = rootLayout.findViewById(R.id.viewPanel)
    val featureToggle: SwitchCompat = rootLayout.findViewById(R.id.featureToggle)
    val autoBlockSwitch: SwitchCompat = rootLayout.findViewById(R.id.autoBlockSwitch)
    val askToApproveSwitch: SwitchCompat = rootLayout.findViewById(R.id.askToApproveSwitch)
    val inputSearch: EditText = rootLayout.findViewById(R.id.inputSearch)
    val imgSorting: ImageView = rootLayout.findViewById(R.id.imgSorting)
    /**
     * Initializers run in declaration order, and each view is looked up exactly once for the
     * binding's lifetime. A view of a type other than the declared one fails here with a
     * ClassCastException when the binding is built.
     */
    val mLayout: View = rootLayout.findViewById(R.id.mLayout)
    val appListLayout: View = rootLayout.findViewById(R.id.appListLayout)
    val recyclerview: RecyclerView = rootLayout.findViewById(R.id.recyclerview)
    val emptyStateLayout: View = rootLayout.findViewById(R.id.emptyStateLayout)
    val tvEmptyState: TextView = rootLayout.findViewById(R.id.tvEmptyState)
    val btnSubmit: View = rootLayout.findViewById(R.id.btnSubmit)

    override fun getRoot() = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityZalveTroListingBinding(inflater.inflate(R.layout.activity_zalve_tro_listing, null, false) as ConstraintLayout)
    }
}
