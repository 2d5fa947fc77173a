/*
 * Binds the category-apps screen. inflate creates the layout with no parent, and the constructor
 * then looks up every child view once by id. Because each property has a non-null type, a view
 * missing from the layout makes construction throw.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_app_usage_all_category_apps (AppUsageAllCategoryAppsActivity): the
 * category's name, total time and icon, a back control and the list of its apps.
 */
class ActivityAppUsageAllCategoryAppsBinding(val rootView: ConstraintLayout) : ViewBinding {
    val toolbar: IconToolbarBinding = IconToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val title: TextView = rootView.findViewById(R.id.title)
    val total: TextView = rootView.findViewById(R.id.total)
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val back: View = rootView.findViewById(R.id.back)
    val list: RecyclerView = rootView.findViewById(R.id.list)

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent and attach set to false, the root comes back detached. It is shown
         * only once the caller adds getRoot to a window or parent. The cast requires the layout's
         * root to be a ConstraintLayout.
         */
        fun inflate(inflater: LayoutInflater) = ActivityAppUsageAllCategoryAppsBinding(
            inflater.inflate(R.layout.activity_app_usage_all_category_apps, null, false) as ConstraintLayout
        )
    }
}
