/*
 * Reacts to UI state updates on the low-battery screen, with the selector choosing between two
 * flows. For selector 0, success sends a performed-action record for the current alert. For any
 * other selector, success dismisses the progress dialog and finishes the activity. In both flows,
 * loading shows a progress dialog, a null state shows a toast, and an error dismisses the dialog
 * before reporting.
 */
package app.cache.enumswitch

import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import helpers.AppHelper
import app.state.ResourceStatus as Status
import app.state.UiState
import app.util.AppUtils

class LowBatteryStateObserver(val activity: BatteryLowActivity, val selector: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.selector) {
            0 -> {
                val uiState = value as UiState?
                when (uiState?.status) {
                    // A null value or a null status both land here; the dialog is dismissed and a
                    // fixed long toast is shown.
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(2131886138), 1).show()
                    }
                    Status.LOADING -> {
                        val strC = activity.getString(2131886684)
                        activity.showProgressDialog(strC)
                    }
                    // Both success states send a performed-action record for this alert, and the
                    // progress dialog is not dismissed in this branch.
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dashboardViewModel.performAction(
                            AppUtils.getSessionToken(activity),
                            ActionPerformedApiModelPayload(arrayListOf(ActionPerformedApiModel(activity.alertId, "get low-battery")))
                        )
                    }
                    Status.IDLE -> {
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // The status is non-null here, so uiState is too. The text may still read
                        // "null" when the error or its message is missing.
                        AppHelper.showMessageDialog(activity, uiState!!.error?.message.toString())
                    }
                    else -> {}
                }
            }
            else -> {
                val uiState = value as UiState?
                when (uiState?.status) {
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(2131886138), 1).show()
                    }
                    Status.LOADING -> {
                        activity.showProgressDialog(activity.getString(2131886684))
                    }
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        activity.finish()
                    }
                    Status.IDLE -> {
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // Shows the error object's own text rather than its message, unlike the
                        // selector 0 branch.
                        Toast.makeText(activity, uiState!!.error.toString(), 1).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
