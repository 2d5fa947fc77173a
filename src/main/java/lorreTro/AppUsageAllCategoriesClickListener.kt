/*
 * Click listener for the all-categories screen that branches on a fixed action code: 0 shows the
 * sort sheet, whose choice goes to CategorySelectionHandler in mode 1 so it re-sorts the list; 1
 * finishes the activity; any other code calls handleAction.
 */
package lorreTro

import android.view.View
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.AppUsageSortBottomSheet

class AppUsageAllCategoriesClickListener(private val activity: AppUsageAllCategoriesActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity){
            when (action) {
                0-> {
                    AppUsageSortBottomSheet(sortOption, CategorySelectionHandler(this, 1)).show(supportFragmentManager, "SortBottomSheet")
                }
                1-> finish()
                else-> handleAction(this)
            }
        }
    }
}
