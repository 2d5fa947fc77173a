/*
 * Observes two results for the new-app alert screen, and kind chooses which one. Kind 0 receives
 * the approval call's Boolean. On true it sends the alert, reports "approved" or "rejected" to the
 * server and logs a matching analytics event. On false it shows an error dialog. Any other kind
 * receives a UiState and, on success, writes the decision into the local feed entry and leaves the
 * screen. The decision text is saved in activity.placeholderText during kind 0, so the feed update
 * writes whatever the latest kind-0 approval stored.
 */
package solvorix

import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import database.DatabaseInitializer
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils

class NewAppApprovalObserver(
    private val activity: NewAppInstalledAlertActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        when (kind) {

            0 -> {
                // The cast throws for null or for any value that is not a Boolean.
                val approved = result as Boolean

                Log.d("AppAlertViewModelLoggerTag", "postInstallAppApproval: $approved")


                // The dialog is dismissed on both outcomes before anything else runs.
                if (approved) {
                    activity.dismissDialogOnUiThread()
                    activity.newZalveTroAlertViewModel.sendAlert(
                        activity.approvalResult, activity.childId.toInt(), activity.appPackageName
                    )
                    // approvalResult 0 gives "approved" and any other value gives "rejected". The
                    // also call stores that same text in placeholderText for the later feed
                    // update.
                    activity.installedAppsViewModel.performAction(
                        AppUtils.getSessionToken(activity),
                        ActionPerformedApiModelPayload(
                            arrayListOf(
                                ActionPerformedApiModel(
                                    activity.alertId,
                                    (if (activity.approvalResult == 0) "approved" else "rejected").also { activity.placeholderText = it })))
                    )

                    // The event follows the same test as the payload text, so approvalResult 0
                    // logs "app_approved" and, for example, 1 logs "app_rejected".
                    if (activity.approvalResult == 0) {
                        AppHelper.sendScreenEvent(activity, "app_approved")

                    } else {
                        AppHelper.sendScreenEvent(activity, "app_rejected")
                    }

                } else {
                    activity.dismissDialogOnUiThread()
                    AppHelper.showInfoDialog(
                        activity,
                        activity.getString(R.string.approval),
                        activity.getString(R.string.error_notification_approval_failed)
                    )

                }

            }
            else -> {
                // A null value takes the null branch below, and a value that is not a UiState
                // makes this cast throw.
                val result = result as UiState?

                when (result?.status) {
                    // SUCCESS_NO_RESPONSE is treated exactly like SUCCESS.
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        // Make sure the feeds database is set up before updating the feed entry
                        if (FeedsRoomUtils.instance == null) {
                            // This setup runs only while FeedsRoomUtils.instance is null, so repeated successes do
                            // not redo it.
                            FeedsRoomUtils.instance = FeedsRoomUtils()
                            DatabaseInitializer.initDatabase(activity)
                            FeedsRoomUtils.database = DatabaseInitializer.database
                        }
                        // The !! holds because the block above creates the instance when it is
                        // missing. The status written is the text stored during the kind-0
                        // approval.
                        FeedsRoomUtils.instance!!.updateFeedStatus(activity.alertId, activity.placeholderText)
                        // The screen is left through the activity's back handling only after the
                        // feed entry has been updated.
                        activity.onBackPressed()

                    }

                    ResourceStatus.ERROR -> {
                        // On error the screen stays open and the error's text is shown in a long
                        // toast.
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            result.error.toString(),
                            Toast.LENGTH_LONG
                        ).show()

                    }

                    // Loading shows a progress dialog, and every other handled state dismisses it.
                    ResourceStatus.LOADING -> {
                        activity.run {
                            showProgressDialog(getString(R.string.processing))
                        }
                    }

                    // A null state is reported as an unknown error.
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unknown_error_occurred),
                            Toast.LENGTH_LONG
                        ).show()

                    }

                    else -> {}
                }
            }

        }  }}
