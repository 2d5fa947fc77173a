/*
 * Finishes the daily limit activity when the dialog callback fires; the status passed in does not
 * change that outcome.
 */
package tallaVex

import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked

class ActivityFinishListener(
    val activity: DailyLimitActivity,
    val mode: Int
) : OnDellDialogClicked {
    override fun onDialogClicked(status: Boolean?) {
        activity.finish()
    }
}
