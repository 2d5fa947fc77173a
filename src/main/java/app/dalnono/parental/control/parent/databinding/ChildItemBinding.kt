/*
 * Builds the child strip's binding from a view that is already inflated. bind looks up the
 * container, avatar and name text inside that view and keeps the view itself as the root.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** One child in the family locator's avatar strip (layout child_item). */
class ChildItemBinding(
    private val rootView: View,
    val container: ConstraintLayout,
    val avatar: ImageView,
    val nameText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ChildItemBinding(
            view, view.findViewById(R.id.container), view.findViewById(R.id.avatar), view.findViewById(R.id.nameText)
        )
    }
}
