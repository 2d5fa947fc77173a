/*
 * Looks up a category row's four views by id as soon as the binding is built and keeps them under
 * ordinal names. The companion inflates a row and then binds it the same way.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/**
 * View binding of layout category_list_items (CategoryColorAdapter, CategoryIconAdapter): category
 * icon, name, usage time and colour swatch.
 */
class CategoryListItemsBinding(val rootView: View) : ViewBinding {
    val first: ImageView = rootView.findViewById(R.id.categoryIcon)
    val second: TextView = rootView.findViewById(R.id.categoryName)
    val third: TextView = rootView.findViewById(R.id.categoryUsage)
    val fourth: View = rootView.findViewById(R.id.categorySwatch)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryListItemsBinding {
            // Inflates unattached and adds the row by hand only when asked. If attachToParent is
            // true but the parent is null, the safe call skips addView and the row stays detached.
            val root = inflater.inflate(R.layout.category_list_items, parent, false)
            if (attachToParent) parent?.addView(root)
            return CategoryListItemsBinding(root)
        }
    }
}
