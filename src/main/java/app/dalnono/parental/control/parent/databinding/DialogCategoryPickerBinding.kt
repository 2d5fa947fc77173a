/*
 * Pairs the picker's root with its category list. Both are supplied by the caller, since nothing
 * here inflates or looks up views.
 */
package app.dalnono.parental.control.parent.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the category picker's layout (id 2131558516, dialog_category_picker): the category list (id 2131362778). */
class DialogCategoryPickerBinding(val rootView: ConstraintLayout, val categoryList: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView
}
