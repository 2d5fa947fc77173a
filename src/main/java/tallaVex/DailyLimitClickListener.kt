/*
 * Handles clicks on the daily-limit screen, with `action` assigned by DailyLimitSetupTask: 0 and 1
 * switch between the all-apps and custom tabs, 2 closes the screen, and any other value saves.
 */
package tallaVex

import android.os.Handler
import android.os.Looper
import android.view.View
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity

class DailyLimitClickListener(val activity: DailyLimitActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val deselect = activity.binding.tabAllApps
                val select = activity.binding.tabCustomApps
                deselect.setSelected(true)
                select.setSelected(false)
                // pendingChange is the flag DailyLimitSetupTask action 1 applies to the app list,
                // marking every app when true and clearing all marks when false.
                activity.pendingChange = true
                activity.showLoadingMessage()
            }

            1 -> {
                val select = activity.binding.tabCustomApps
                val deselect = activity.binding.tabAllApps
                select.setSelected(true)
                deselect.setSelected(false)
                activity.pendingChange = false
                activity.showLoadingMessage()
            }

            2 -> {
                activity.finish()
            }

            else -> {
                val inputText = activity.binding.etSearch.getText()
                // If inputText is empty, call saveDailyLimit()
                if (inputText.trim().isEmpty()) {
                    activity.saveDailyLimit()
                } else {
                    // If text input not empty, follow certain actions

                    val msg = activity.getString(R.string.not_save_data_msg)
                    // With a search still typed, the user is warned, the search is reset and the
                    // content restored, and the save still runs 200 ms later through
                    // DailyLimitSetupTask action 2.
                    activity.showSnackbar(msg)
                    activity.binding.etSearch.clearFocus()
                    activity.setContentVisible(true)
                    activity.binding.etSearch.setText("")
                    Handler(Looper.getMainLooper()).postDelayed(DailyLimitSetupTask(activity, 2), 200)
                }
            }
        }
    }
}
