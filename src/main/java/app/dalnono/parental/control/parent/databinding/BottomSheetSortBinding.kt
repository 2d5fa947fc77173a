/*
 * Binds the three sort rows once, in the constructor. Each row is found by its own id and handed
 * to CardImageBinding with the same divider id.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.CardImageBinding

/**
 * View binding of layout bottom_sheet_sort (SortBottomSheet, AppUsageSortBottomSheet): three sort
 * rows, each a card with a label, a check icon and a divider.
 */
class BottomSheetSortBinding(val rootView: LinearLayout) : ViewBinding {
    val first: CardImageBinding = CardImageBinding.bind(rootView.findViewById(R.id.first), R.id.divider)
    val second: CardImageBinding = CardImageBinding.bind(rootView.findViewById(R.id.second), R.id.divider)
    val third: CardImageBinding = CardImageBinding.bind(rootView.findViewById(R.id.third), R.id.divider)

    override fun getRoot() = rootView

    companion object {
        /**
         * Creates a detached sheet: the container only lends layout parameters, and the caller
         * attaches the root itself. The cast throws if the layout's root is not a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetSortBinding(inflater.inflate(R.layout.bottom_sheet_sort, container, false) as LinearLayout)
    }
}
