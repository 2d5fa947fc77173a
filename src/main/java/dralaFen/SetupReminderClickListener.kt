package dralaFen

import android.view.View
import android.widget.TimePicker
import app.dalnono.parental.control.parent.helper.bottomSheets.CustomSetupReminderBottomSheet
import helpers.AppHelper
import appcontext.AppContextProvider

/**
 * Branch 0 logs a cancel event and closes without reporting a time. Any other branch reports the
 * picked time.
 */
class SetupReminderClickListener(val sheet: CustomSetupReminderBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(sheet) {
            when (branch) {
                0 -> {
                    // Event logging failures are ignored; the sheet is dismissed either way
                    try {
                        AppHelper.sendScreenEvent(AppContextProvider.getAppContext(), "cancel_setup_reminder")
                    } catch (e: Exception) {
                    }
                    dismiss()
                }
                else -> {
                    // binding must be non-null here or !! throws. TimePicker.hour is 0-23, so 7:30
                    // PM gives hour 19, minute 30.
                    val hour = (binding!!.timePicker as TimePicker).hour
                    val minute = (binding!!.timePicker as TimePicker).minute
                    // A null homeFragment drops the chosen time, but dismiss() still runs.
                    homeFragment?.invoke(hour, minute)
                    dismiss()
                }
            }
        }
    }
}
