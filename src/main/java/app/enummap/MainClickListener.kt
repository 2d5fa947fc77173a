/*
 * Handles clicks for MainActivity, where the action number given at construction picks what a
 * click does. Action 1 runs the feature check: it reads the shared static DashboardRoomUtils
 * instance and database, creates them on first use, and then either opens ObleRaPlaceActivity,
 * shows a premium message or shows a loading dialog. The listener keeps no state of its own beyond
 * its two constructor values.
 */
package app.enummap

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Intent
import android.view.View
import appcontext.AppContextProvider
import helpers.AppHelper
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import database.DatabaseInitializer

class MainClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.showSnackbar(activity)
            }

            1 -> {
                // DatabaseInitializer.getInstance runs before DatabaseInitializer.database is
                // copied, so the static field receives whatever getInstance set up.
                if (DashboardRoomUtils.instance == null) {
                    DashboardRoomUtils.instance = DashboardRoomUtils()
                    DatabaseInitializer.getInstance(activity)
                    DashboardRoomUtils.database = DatabaseInitializer.database
                }
                val count = DashboardRoomUtils.instance!!.isAnyChildActivated()
                // Only a count of exactly 0 reaches the loading dialog. Null, or any other value
                // such as 2, goes on to the plan check.
                if (count == null || count != 0) {
                    // Falls back to plan 4 when the plan id is missing or not a number
                    val planId = MyApplicationClass.selectedDevice.planId?.toIntOrNull() ?: 4
                    // The same initialisation guard runs again just before DashboardRoomUtils.database is read.
                    if (DashboardRoomUtils.instance == null) {
                        DashboardRoomUtils.instance = DashboardRoomUtils()
                        DatabaseInitializer.getInstance(activity)
                        DashboardRoomUtils.database = DatabaseInitializer.database
                    }
                    val database: AppDatabase? = DashboardRoomUtils.database
                    // If the database is null, the safe calls yield null. Null is not true, so the
                    // message path is taken. A planId of "7" queries plan 7.
                    val resultTyped = database?.getDeviceInfoDao()
                        ?.getFeaturesPlanState("family_locator", 1, planId)
                    if (resultTyped == true) {
                        val intent = Intent(
                            activity,
                            ObleRaPlaceActivity::class.java
                        )
                        activity.startActivity(intent)
                    } else if (!activity.isFinishing && !activity.isDestroyed) {
                        val contentView: View =
                            activity.findViewById<View>(android.R.id.content)
                        val charSequence =
                            "Upgrade to access this feature. It's available only on the premium plan."
                        AppContextProvider.showMessage(
                            contentView,
                            charSequence,
                            "Premium Feature"
                        )
                    }
                } else {
                    AppHelper.showLoadingDialog(activity)
                }
            }

            2 -> {
                // Actions 2 to 5 map to index action minus 2, which is written to updateRetryCount
                // before selectScreen. For example, action 4 gives updateRetryCount 2 and
                // selectScreen(2).
                activity.updateRetryCount = 0
                activity.selectScreen(0)
            }

            3 -> {
                activity.updateRetryCount = 1
                activity.selectScreen(1)
            }

            4 -> {
                activity.updateRetryCount = 2
                activity.selectScreen(2)
            }

            5 -> {
                activity.updateRetryCount = 3
                activity.selectScreen(3)
            }

            else -> {
                // Any action outside 0 to 5, negatives included, lands here and asks
                // mAppUpdateManager to complete the update.
                val appUpdateManager = activity.mAppUpdateManager
                appUpdateManager.completeUpdate()
            }
        }
    }
}
