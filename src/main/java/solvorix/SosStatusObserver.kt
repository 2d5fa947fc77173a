/*
 * Observes UiState results for the SOS alert screen in two stages, chosen by kind. For kind 0,
 * success of the observed request sends the server an "on my way" action for the alert. For any
 * other kind, success marks the local feed entry executed, hides the progress dialog and removes
 * the activity's back callback. Both stages show a progress dialog while loading and a toast on
 * error or null. Only SUCCESS counts as success here, unlike the other approval observers, which
 * also accept SUCCESS_NO_RESPONSE.
 */
package solvorix

import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import database.DatabaseInitializer
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils

class SosStatusObserver(

    private val activity: SosAlertActivity, private val kind: Int

) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        // The cast is done once for both kinds. A null value takes the null branches, and a value
        // that is not a UiState throws.
        val status = result as UiState?

        when (kind) {

            0 -> {
                when (status?.status) {

                    ResourceStatus.SUCCESS -> {

                        // This path neither dismisses the progress dialog nor shows anything. It
                        // only issues the action request with the current session token.
                        activity.viewModel
                            .performAction(

                                AppUtils.getSessionToken(activity),
                                ActionPerformedApiModelPayload(

                                    arrayListOf(
                                        ActionPerformedApiModel(

                                            activity.alertId,
                                            "on my way"

                                        )
                                    )
                                )

                            )

                    }

                    // On error the dialog is hidden, the screen stays open and the error's text is
                    // shown in a long toast.
                    ResourceStatus.ERROR->   {   activity. dismissDialogOnUiThread ()
                            Toast.makeText (

                                activity,

                                status.error.toString(),

                                Toast.LENGTH_LONG

                            ).show ()}

                    // Loading shows a progress dialog, which the error and null branches dismiss.
                    ResourceStatus.LOADING->  activity.run {
                        showProgressDialog(getString(R.string.processing)) }


                        // A null state is reported as an unknown error.
                        null->  {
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

            else -> {
                // Every kind except 0 lands here, so only this branch touches the local feed
                // database.
                when (status?.status) {


                    // SUCCESS_NO_RESPONSE is not listed, so it reaches the empty else branch and
                    // changes nothing.
                    ResourceStatus.SUCCESS -> {

                        // Make sure the feeds database is set up before marking the feed as executed
                        if (FeedsRoomUtils.instance == null) {

                            // The setup runs only while instance is null, so later successes reuse
                            // the same instance and database.
                            FeedsRoomUtils.instance =
                                FeedsRoomUtils()

                            DatabaseInitializer.initDatabase(
                                activity
                            )
                            FeedsRoomUtils.database = DatabaseInitializer.database
                        }
                        // If FeedsRoomUtils.database is still null after setup, the safe call skips the update and
                        // nothing is recorded. The value 1 marks the feed entry executed.
                        FeedsRoomUtils.database?.familyFeedsDao?.updateFeedExecuted(
                            activity.alertId,
                            1
                        )

                        // The dialog is dismissed after the update call returns.
                        activity.dismissDialogOnUiThread()
                        // The back callback is removed only on success, so the error and null
                        // paths keep it in place.
                        activity.backCallback.remove(
                        )


                    }

                    ResourceStatus.ERROR -> {
                        // On error the dialog is hidden and the error text is shown, while the
                        // feed entry stays unchanged.
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            status.error.toString(),
                            Toast.LENGTH_LONG
                        ).show()

                    }

                    // Loading shows the processing dialog until a later state dismisses it.
                    ResourceStatus.LOADING -> {
                        activity.run {
                            showProgressDialog(getString(R.string.processing))
                        }
                    }

                    // A null state dismisses the dialog and shows the generic unknown-error
                    // message.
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
        }  }

}
