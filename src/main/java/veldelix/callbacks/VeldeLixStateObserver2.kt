/*
 * Turns each UiState from an observed stream into dialog, toast, analytics and database actions on
 * the given ViewVeldeLixActivity. The mode fixed at construction picks one of two branches: mode 0
 * handles a revoke, and any other value handles a resend. In both branches, LOADING shows a
 * progress dialog, while IDLE, ERROR and a null status close it. ERROR also shows the error text
 * in a message dialog. On success, mode 0 logs a revoke event, deletes the stored caretaker by the
 * activity's veldeLix id and posts a delayed ScreenTimeHelper; the other mode logs a resend event
 * and shows a toast.
 */
package veldelix.callbacks

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity
import helpers.AppHelper
import app.state.UiState
import app.state.ResourceStatus as UiStatus

class VeldeLixStateObserver2(
    private val activity: ViewVeldeLixActivity,
    private val mode: Int
) : Observer<UiState?> {
    /**
     * A null value and a value whose status is null both reach the null branch, because
     * value?.status evaluates to null in either case; statuses not listed fall to the empty else
     * and do nothing.
     */
    override fun onChanged(value: UiState?) {

        when (mode) {
            0 -> {
                when (value?.status) {
                    // Closes any progress dialog and shows a long toast whose text is a string
                    // resource referenced by its numeric id.
                    null -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()

                        Toast.makeText(
                            (activity as ViewVeldeLixActivity),
                            activity.getString(2131886138),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    UiStatus.LOADING -> {
                        activity.showProgressDialog(
                            activity.getString(
                                R.string.sending_request
                            )
                        )
                    }

                    // SUCCESS_NO_RESPONSE is handled exactly as SUCCESS, so a reply without a body
                    // still logs the revoke event and deletes the local row.
                    UiStatus.SUCCESS, UiStatus.SUCCESS_NO_RESPONSE -> {
                        AppHelper.sendScreenEvent(
                            activity as ViewVeldeLixActivity,
                            "caretaker_invitation_revoke"
                        )

                        // Deleting a CareTaker from the database
                        val id = (activity as ViewVeldeLixActivity).veldeLix?.id
                        // Only delete when the id is known
                        if (id != null) {
                            // The delete runs only when the activity holds a veldeLix with a
                            // non-null id, and it is issued before the toast and the delayed post.
                            CoParentsRoomUtils.getInstance(activity as ViewVeldeLixActivity)
                                .deleteCareTakerById(id)
                        }


                        Toast.makeText(activity as ViewVeldeLixActivity, (activity as ViewVeldeLixActivity).getString(
                            R.string.invitation_sent_successfully), Toast.LENGTH_SHORT).show()

                        // The ScreenTimeHelper runs on the main thread 500 ms after this change,
                        // whatever thread delivered it.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ScreenTimeHelper(activity as ViewVeldeLixActivity, 0),
                            500
                        )
                    }


                    UiStatus.IDLE -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()
                    }

                    UiStatus.ERROR -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()

                        // If the value or its error is null, the safe calls give null and
                        // toString() turns it into the text "null", which the dialog then shows.
                        AppHelper.showMessageDialog(
                            activity as ViewVeldeLixActivity,
                            value?.error?.errorMessage().toString()
                        )
                    }
                    else -> {}
                }
            }

            else -> {
                // Every status except success is handled here the same way as in mode 0.
                when (value?.status) {
                    null -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()

                        Toast.makeText(
                            (activity as ViewVeldeLixActivity),
                            activity.getString(2131886138),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    UiStatus.LOADING -> {
                        activity.showProgressDialog(
                            activity.getString(
                                R.string.sending_request
                            )
                        )
                    }

                    // Success here closes the dialog, logs the resend event and shows a fixed
                    // English toast; no database row is deleted and nothing is posted.
                    UiStatus.SUCCESS, UiStatus.SUCCESS_NO_RESPONSE -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()

                        AppHelper.sendScreenEvent(
                            activity as ViewVeldeLixActivity,
                            "caretaker_invitation_resend"
                        )

                        Toast.makeText(
                            (activity as ViewVeldeLixActivity),
                            "Invitation resent successfully!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                    UiStatus.IDLE -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()
                    }

                    UiStatus.ERROR -> {
                        (activity as ViewVeldeLixActivity).dismissDialogOnUiThread()

                        AppHelper.showMessageDialog(
                            activity as ViewVeldeLixActivity,
                            value?.error?.errorMessage().toString()
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
