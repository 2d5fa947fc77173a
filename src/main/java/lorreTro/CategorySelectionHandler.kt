/*
 * Receives a category string and acts according to the mode fixed at construction. Mode 0 opens
 * the category-apps screen for that category and passes the activity's timeRange as the "mode"
 * extra. Any other mode stores the trimmed string as the sort option and re-filters the
 * categories.
 */
package lorreTro

import android.content.Intent
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoryAppsActivity

class CategorySelectionHandler(private val activity: AppUsageAllCategoriesActivity, val mode:Int) : (String) ->
Unit {

    override fun invoke(category: String) {

        with(activity){
            when (mode){
                0 ->{
                    Intent(this, AppUsageAllCategoryAppsActivity::class.java).let {
                        it.putExtra("category", category)
                        it.putExtra("mode", timeRange)
                        startActivity(it)
                    }
                }
                else ->{
                    sortOption = category.trim()
                    filterAndSortCategories()
                }
            }
        }

    }

}
