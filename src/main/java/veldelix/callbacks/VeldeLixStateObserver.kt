/*
 * Reacts to UiState updates on the co-parent edit screen, with type choosing between two flows.
 * The UPDATE flow shows progress while loading. On success it calls fetchVeldeLixById and logs a
 * screen event. The other flow takes a VeldeLixResponse on success and replaces the locally stored
 * co-parents with it. It then either shows the invitation-sent sheet or, in edit mode, confirms
 * the change and closes the activity. In both flows a null state is reported as no internet, and
 * null, validation and error states all dismiss the progress dialog.
 */
package veldelix.callbacks

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import database.DatabaseInitializer
import helpers.AppHelper
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetInvitationSent
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixResponse
import app.state.ResourceStatus as Status
import app.state.UiState
import app.util.AppUtils

class VeldeLixStateObserver(
    private val activity: EditVeldeLixActivity,
    private val type: Int
) : Observer<UiState?> {
    override fun onChanged(uiState: UiState?) {
        when (type) {
            UPDATE-> {
                when (uiState?.status) {
                    // A null uiState and a null status both land here.
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(R.string.internet_not_available), Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.loading))
                    }
                    // The progress dialog is left open here; in this flow only the null,
                    // validation and error branches dismiss it.
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.viewModel.fetchVeldeLixById(AppUtils.getSessionToken(activity))
                        AppHelper.sendScreenEvent(activity, "caretaker_invitation_sent")
                    }
                    Status.VALIDATION -> {
                        activity.dismissDialogOnUiThread()
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // uiState cannot be null here because its status matched. A missing error
                        // or message is shown as the text "null".
                        AppHelper.showMessageDialog(activity, uiState!!.error?.message.toString())
                    }
                    else -> {}
                }
            }
            else-> {
                when (uiState?.status) {
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(R.string.internet_not_available), Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.loading))
                    }
                    // This branch reads uiState.data as a VeldeLixResponse (the list that
                    // fetchVeldeLixById posts as SUCCESS). Data of any other non-null type throws
                    // ClassCastException at the cast.
                    Status.SUCCESS -> {
                        // the room helper and its database are created on first use
                        if (CoParentsRoomUtils.instance == null) {
                            // If DatabaseInitializer.database is null, database stays null and the
                            // safe dao calls below skip the clear and insert without any error.
                            CoParentsRoomUtils.instance = CoParentsRoomUtils()
                            DatabaseInitializer.initDatabase(activity)
                            CoParentsRoomUtils.database = DatabaseInitializer.database
                        }
                        val veldeLixResponse = uiState.data as VeldeLixResponse?
                        val veldeLixList = veldeLixResponse?.co_parents
                        // Null data, or a response without co_parents, leaves the stored rows
                        // untouched. An empty list still clears the table and inserts nothing.
                        if (veldeLixList != null) {
                            CoParentsRoomUtils.database?.veldeLixDao()?.clearAll()
                            CoParentsRoomUtils.database?.veldeLixDao()?.insertAll(veldeLixList)
                        }
                        activity.dismissDialogOnUiThread()
                        // A new invitation (not edit mode) opens the invitation-sent sheet. The
                        // trimmed text of binding.y is passed as "arg_email", and a
                        // VeldeLixSelectionCallback with code 0 is attached as secondaryBinding.
                        if (!activity.isEditMode) {
                            val email = activity.binding.y.text.toString().trim()
                            val dialogDismissListener = VeldeLixSelectionCallback(activity, 0)
                            val fragment = BottomSheetInvitationSent()
                            val args = Bundle()
                            args.putString("arg_email", email)
                            fragment.arguments = args
                            fragment.secondaryBinding = dialogDismissListener
                            fragment.show(
                                activity.supportFragmentManager,
                                "BottomSheetInvitationSent"
                            )
                        } else {
                            // In edit mode the flow logs a different screen event, shows a toast
                            // and finishes the activity, and no sheet is shown.
                            AppHelper.sendScreenEvent(activity, "caretaker_invitation_updated")
                            Toast.makeText(activity, activity.getString(R.string.user_updated), Toast.LENGTH_SHORT).show()
                            activity.finish()
                        }
                    }
                    Status.VALIDATION -> {
                        activity.dismissDialogOnUiThread()
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // As in the UPDATE flow, a missing error message is shown as "null".
                        AppHelper.showMessageDialog(activity, uiState!!.error?.message.toString())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * UPDATE is the only named type; any other value selects the flow that handles fetched
     * results.
     */
    companion object{
        const val UPDATE = 0
    }
}
