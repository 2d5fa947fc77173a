/*
 * Observes two results for the ZalveTro alert screen, and kind chooses which one. Kind 0 receives
 * the approval call's Boolean. On true it sends the alert and reports "unblocked" or "blocked" to
 * the server. On false it toasts an error and hides the dialog. Any other kind takes a UiState
 * and, on success, writes activity.pushType into the local feed entry and closes the screen.
 * pushType is set while kind 0 builds its report, so the feed entry receives the latest decision.
 */
package solvorix

import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import database.DatabaseInitializer
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils

class ZalveTroApprovalObserver(
    private val activity: ZalveTroAlertActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        when (kind) {

            0 -> {
                // The cast throws for null or for any value that is not a Boolean.
                val approved = result as Boolean


                if (approved) {
                    // Logging happens only on the approved path. Unlike the new-app flow, no
                    // dialog is dismissed here.
                    Log.d("AppAlertViewModelLoggerTag", "postInstallAppApproval: $approved")
                    activity.zalveTroAlertViewModel.sendAlert(
                        activity.action, activity.child_id.toInt(), activity.appPackageName
                    )
                    // action 0 gives "unblocked" and any other value gives "blocked". The also
                    // call stores that same text in pushType for the later feed update.
                    activity.appListViewModel.performAction(
                        AppUtils.getSessionToken(activity),
                        ActionPerformedApiModelPayload(
                            arrayListOf(
                                ActionPerformedApiModel(
                                    activity.id,
                                    (if (activity.action == 0) "unblocked" else "blocked").also { activity.pushType = it })))
                    )


                } else {
                    // After the short toast the screen stays open and no request is sent.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_notification_approval_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.dismissDialogOnUiThread()
                }

            }

            else -> { val result = result as UiState?

                when (result?.status) {
                    // SUCCESS_NO_RESPONSE is treated exactly like SUCCESS.
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        // Make sure the feeds database is set up before updating the feed entry
                        if (FeedsRoomUtils.instance == null) {
                            // This setup runs only while FeedsRoomUtils.instance is null, so later successes skip
                            // it.
                            FeedsRoomUtils.instance = FeedsRoomUtils()
                            DatabaseInitializer.initDatabase(activity)
                            FeedsRoomUtils.database = DatabaseInitializer.database
                        }
                        // The !! holds because the block above creates the instance when it is
                        // null. The status written is the pushType stored during kind 0.
                        FeedsRoomUtils.instance!!.updateFeedStatus(activity.id, activity.pushType)
                        // The screen closes only after the feed entry has been updated.
                        activity.finish()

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
