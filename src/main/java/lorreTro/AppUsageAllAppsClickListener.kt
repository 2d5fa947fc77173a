/*
 * Click listener for the all-apps usage screen whose behaviour is fixed by the action code given
 * at construction: 0 opens the sort bottom sheet seeded with the activity's current sortOption, 1
 * closes the activity, and any other code goes to handleAction.
 */
package lorreTro

import android.view.View
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.AppUsageSortBottomSheet
import tallaVex.MultiCaseHandler

class AppUsageAllAppsClickListener(private val activity: AppUsageAllAppsActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity){
            when (action) {
                0->{
                    AppUsageSortBottomSheet(sortOption, MultiCaseHandler(this, 18))
                        .show(supportFragmentManager, "AppSortBottomSheet")
                }
                1->finish()
                else-> handleAction(this)
            }
        }
    }
}
