/*
 * Binds the internet-filters screen. inflate creates the layout detached, and the constructor then
 * looks up each view by id in declaration order. The four filter rows each wrap their own included
 * view in a separate CardLayoutBinding. The field names do not follow the view types: hintText is
 * the SwitchCompat and separatorView the TextView, so code should go by type.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.CardLayoutBinding
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_internet_filters (InternetFiltersActivity): the feature switch in its
 * card (chartPanel), the on/off caption, four filter rows (card_layout each), the save button (headerView)
 * and the texts shown while the feature is on (titleText) or off (footerView).
 */
class ActivityInternetFiltersBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    val iconBinding: IconToolbarBinding = IconToolbarBinding.bind(rootLayout.findViewById(R.id.iconBinding))
    val chartPanel: View = rootLayout.findViewById(R.id.chartPanel)
    /**
     * This is the only SwitchCompat here, so listeners for turning the feature on or off attach to
     * hintText.
     */
    val hintText: SwitchCompat = rootLayout.findViewById(R.id.hintText)
    val separatorView: TextView = rootLayout.findViewById(R.id.separatorView)
    val rowFirst: CardLayoutBinding = CardLayoutBinding.bind(rootLayout.findViewById(R.id.rowFirst))
    val rowSecond: CardLayoutBinding = CardLayoutBinding.bind(rootLayout.findViewById(R.id.rowSecond))
    val rowThird: CardLayoutBinding = CardLayoutBinding.bind(rootLayout.findViewById(R.id.rowThird))
    val rowFourth: CardLayoutBinding = CardLayoutBinding.bind(rootLayout.findViewById(R.id.rowFourth))
    /**
     * headerView, titleText and footerView are typed only as View. Anything beyond visibility or
     * clicks needs a cast.
     */
    val headerView: View = rootLayout.findViewById(R.id.headerView)
    val titleText: View = rootLayout.findViewById(R.id.titleText)
    val footerView: View = rootLayout.findViewById(R.id.footerView)

    override fun getRoot() = rootLayout

    companion object {
        /**
         * Inflated with no parent. The cast requires the layout's root to be a ConstraintLayout,
         * or it throws ClassCastException.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityInternetFiltersBinding(inflater.inflate(R.layout.activity_internet_filters, null, false) as ConstraintLayout)
    }
}
