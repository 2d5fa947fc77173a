/*
 * Resolves the web-blocker screen's views once from a single ConstraintLayout root into typed
 * properties. The field names do not match the views' roles, so the class comment's mapping shows
 * which property is which. The declared types matter: captionText is a SwitchCompat, dividerBottom
 * a CardView, leftGroup a ConstraintLayout and spacerView a TextView. A layout whose views differ
 * fails at construction with a ClassCastException.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_zenvo_lio_add_url (ZenvoLioAddUrlActivity, the web blocker): the feature
 * switch (captionText) in its card (dividerBottom), the add-URL button (leftGroup), the three type tabs (all,
 * domain, url: detailPanel/nameText, actionPanel/valueText, listPanel/footerText), the URL list, the panel and
 * counter text shown while it is off or empty, and the hint (spacerView) with its frame (dividerTop).
 */
class ActivityZenvoLioAddUrlBinding(val main: ConstraintLayout) : ViewBinding {
    /**
     * The root is named main and is the inflated view itself. Every later initializer looks up
     * from it, in declaration order, once per binding.
     */
    val headerBinding: IconToolbarBinding = IconToolbarBinding.bind(main.findViewById(R.id.headerBinding))
    val captionText: SwitchCompat = main.findViewById(R.id.captionText)
    val dividerBottom: CardView = main.findViewById(R.id.dividerBottom)
    val leftGroup: ConstraintLayout = main.findViewById(R.id.leftGroup)
    val spacerView: TextView = main.findViewById(R.id.spacerView)
    val dividerTop: View = main.findViewById(R.id.dividerTop)
    val detailPanel: View = main.findViewById(R.id.detailPanel)
    val nameText: TextView = main.findViewById(R.id.nameText)
    val actionPanel: View = main.findViewById(R.id.actionPanel)
    val valueText: TextView = main.findViewById(R.id.valueText)
    val listPanel: View = main.findViewById(R.id.listPanel)
    val footerText: TextView = main.findViewById(R.id.footerText)
    val itemList: RecyclerView = main.findViewById(R.id.itemList)
    val optionsPanel: View = main.findViewById(R.id.optionsPanel)
    val counterText: TextView = main.findViewById(R.id.counterText)

    override fun getRoot() = main

    companion object {
        /**
         * The cast means the layout's root element must be a ConstraintLayout. Inflating with no
         * parent leaves the view detached for the caller to attach.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityZenvoLioAddUrlBinding(inflater.inflate(R.layout.activity_zenvo_lio_add_url, null, false) as ConstraintLayout)
    }
}
