/*
 * Binds the place sheet from a view that is already inflated. bind keeps that view as the
 * container and root, and finds the name input, icon list and save button inside it.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import com.google.android.material.textfield.TextInputEditText

/**
 * View binding of layout layout_place_sheet, the bottom sheet of the add/edit place screen: the place's name
 * (input), its icon choices and the save button.
 */
class LayoutPlaceSheetBinding(
    val container: View,
    val input: TextInputEditText,
    val iconList: RecyclerView,
    val saveButton: View,
) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        /**
         * saveButton is typed as View, so any view type in the layout is accepted for it.
         */
        @JvmStatic
        fun bind(view: View) = LayoutPlaceSheetBinding(
            view, view.findViewById(R.id.input), view.findViewById(R.id.iconList), view.findViewById(R.id.saveButton),
        )
    }
}
