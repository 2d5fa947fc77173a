/*
 * Picks one of two search-list layouts by variant and wraps it in a SearchBinding. The variant is
 * passed along, so the binding records which layout it holds.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding
import app.ui.binding.SearchBinding

/**
 * Inflates one of the app-usage search lists into a SearchBinding: variant 0 is layout
 * activity_app_usage_all_apps (AppUsageAllAppsActivity), 1 is activity_app_usage_all_categories
 * (AppUsageAllCategoriesActivity).
 */
fun inflateSearchBinding(inflater: LayoutInflater, variant: Int): SearchBinding {
    // Any variant other than 0 selects the categories layout; for example, 2 behaves like 1.
    val layout = if (variant == 0) R.layout.activity_app_usage_all_apps else R.layout.activity_app_usage_all_categories
    val v = inflater.inflate(layout, null, false) as ConstraintLayout
    return SearchBinding(
        v, v.findViewById(R.id.searchInput), v.findViewById(R.id.searchIcon), v.findViewById(R.id.clearIcon), v,
        v.findViewById(R.id.recyclerView), IconToolbarBinding.bind(v.findViewById(R.id.toolbar)), variant
    )
}
