/*
 * Routes each LiveData emission to handling for one screen, picked by screenId, and casts target
 * to that screen's type and the emitted value to UiState. Each branch turns the status into
 * dialog, toast or navigation work. Screens 0, 2 and 3 and the default screen show a progress
 * dialog on LOADING. Screens 0 to 4 and the default screen report ERROR or a missing status by
 * dialog or toast. The screenId must match the type of target, or the cast throws
 * ClassCastException. Screen 0 stores the onboarding_done preference and gives the account-created
 * sheet a SyncResultHandler in mode 1 as its dependency.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import app.binding.util.LibraryUtils
import app.callbacks2.CallbackDispatcher
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountCreatedBottomSheet
import app.dalnono.parental.control.parent.models.GenerateQrCodeModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlaceResponse
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity
import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.fragments.editChild.EditDeviceFragment
import prefs.PreferenceStore
import helpers.AppHelper
import database.DatabaseInitializer
import appcontext.AppContextProvider
import app.state.ResourceStatus as Status
import app.state.UiState

/**
 * Both fields are fixed at construction, so one instance serves one screen. The numbers 0 to 5
 * select a branch, and any other number is handled as the battery charging screen.
 */
class ResponseObserver(val target: Any, val screenId: Int) : Observer<Any?> {

    /**
     * Every emission goes through the branch for screenId, null included. A null value reaches
     * each branch's null case because resourceState?.status is then null.
     */
    override fun onChanged(resourceState: Any?) {
        when (screenId) {

            0 -> {
                // This cast checks the type and smart-casts resourceState for the rest of the
                // branch. A value that is not a UiState throws ClassCastException.
                resourceState as UiState?
                val activity = target as CreatePasswordActivity

                when (resourceState?.status) {
                    Status.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.please_wait))
                    }

                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()

                        // onboarding_done, set here, is the flag SyncResultHandler checks in mode
                        // 0 before it navigates anywhere.
                        PreferenceStore.putBoolean(activity, "onboarding_done", true)

                        AppHelper.sendScreenEvent(activity, "caretaker_invitation_accepted")
                        // In mode 1 the handler opens PermissionActivity with screen_key 2 and
                        // finishes this activity when it is invoked with true. When invoked with
                        // false it does nothing.
                        val listener = SyncResultHandler(activity, mode = 1)
                        val dialog = AccountCreatedBottomSheet()
                        dialog.dependency = listener
                        dialog.show(
                            activity.supportFragmentManager,
                            "AccountCreatedBottomSheet"
                        )
                    }

                    Status.AUTHENTICATION -> {
                        activity.dismissDialogOnUiThread()
                    }

                    Status.ERROR -> {

                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(
                            activity,
                            resourceState?.error?.message().toString()
                        )
                    }

                    // Reached when the emitted value is null or carries no status.
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity,activity.getString(R.string.unexpected_response),Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }


            1 -> {
                resourceState as UiState?
                val activity = target as GeoFenceNewPlaceActivity

                // Both lines log at error level whatever the outcome, recording the pending API
                // action and the raw state.
                LibraryUtils.logError(activity.loggerTag, "currentApiAction : ${activity.apiAction}")
                LibraryUtils.logError(activity.loggerTag, "response-> :  $resourceState")
                when (resourceState?.status) {
                    Status.SUCCESS -> {

                        // A PATCH action saves pendingPlace; a POST saves the place the server
                        // returned with its id.
                        if (activity.apiAction == "PATCH") {
                            activity.savePlace(activity.pendingPlace)
                        } else (resourceState.data as GeoFencePlaceResponse?)?.place?.let { activity.savePlace(it) }

                    }
                    // On this screen no progress dialog is shown for LOADING. SUCCESS_NO_RESPONSE
                    // is not listed, so it falls to the empty else branch.
                    Status.LOADING -> {

                    }
                    Status.AUTHENTICATION -> {

                        // The !! on the next line throws NullPointerException when data or its
                        // place is null.
                        val data = resourceState?.data as GeoFencePlaceResponse?
                        activity.savePlace(data?.place!!)
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unexpected_response),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    null -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unexpected_response),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.dismissDialogOnUiThread()
                    }
                    else -> {}
                }
            }

            // Handles the result of switching the internet filter on or off for activity1.childId,
            // using activity1.toggleState as the requested value.
            2 -> {
                resourceState as UiState?
                val activity1 = target as InternetFiltersActivity
                Log.v(activity1.TAG, "setControlFeatureObserver: $resourceState")
                when (resourceState?.status) {

                    Status.LOADING -> {
                        activity1.showProgressDialog("Loading")

                    }
                    Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                        activity1.dismissDialogOnUiThread()
                        // A success counts as applied only when code.value() is 204. A success
                        // with any other code is treated as a rejected change.
                        if (resourceState?.code?.value() == 204) {
                            val app = AppContextProvider.get()
                            // Lazily sets up the controls list store before it is written to
                            if (ControlsListRoomUtils.instance == null) {
                                ControlsListRoomUtils.instance = ControlsListRoomUtils()
                                // initialize runs before DatabaseInitializer.database is read, so
                                // the store is given the initialized database.
                                DatabaseInitializer.initialize(app)
                                ControlsListRoomUtils.database = DatabaseInitializer.database
                            }
                            // Writes the new toggleState for this child under the internet_filters
                            // key. It then reloads the screen's control state so the screen
                            // reflects that write.
                            ControlsListRoomUtils.instance!!.updateFeatureState(activity1.childId.toString(), "internet_filters", activity1.toggleState)
                            activity1.loadControlsState()
                            AppHelper.showDialogWithCallback(activity1,
                                activity1.getString(R.string.successfully_updated_time_schedule),
                                CallbackDispatcher(activity1,0)
                            )
                        } else {
                            // The rejected change is rolled back: 0 becomes 1, and any other value
                            // becomes 0. The switch is then set to match with its listener
                            // detached, because setting isChecked would otherwise call the
                            // activity's onCheckedChanged. The listener is attached again
                            // afterwards.
                            activity1.toggleState = if (activity1.toggleState == 0) {
                                1
                            } else {
                                0
                            }
                            (activity1.binding.hintText as SwitchCompat).setOnCheckedChangeListener(null)
                            (activity1.binding.hintText as SwitchCompat).isChecked = activity1.toggleState == 1
                            (activity1.binding.hintText as SwitchCompat).setOnCheckedChangeListener(activity1)
                            AppHelper.showMessageDialog(activity1,resourceState?.error?.message().toString())
                        }
                    }
                    Status.AUTHENTICATION -> {
                        activity1.dismissDialogOnUiThread()
                    }
                    Status.ERROR -> {
                        activity1.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(activity1,resourceState?.error?.message().toString())
                    }
                    null -> {
                        activity1.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(activity1,activity1.getString(R.string.unexpected_response))                    }
                    else -> {}
                }
            }
            3->{
                resourceState as UiState?
                val forgetPasswordActivity = target as ForgotPasswordActivity
                when (resourceState?.status) {
                    Status.LOADING -> {
                        forgetPasswordActivity.showProgressDialog("Loading")

                    }
                    // The snackbar offers a resend action. codeSent is set before updateViewState,
                    // so the refreshed view shows the code-sent state.
                    Status.SUCCESS -> {
                        AppContextProvider.showSnackbar(forgetPasswordActivity.findViewById(android.R.id.content),forgetPasswordActivity.getString(R.string.code_sent_to_email),forgetPasswordActivity.getString(R.string.resend))
                        forgetPasswordActivity.codeSent = true
                        forgetPasswordActivity.updateViewState()
                        forgetPasswordActivity.dismissDialogOnUiThread()
                    }
                    Status.AUTHENTICATION -> {
                        forgetPasswordActivity.dismissDialogOnUiThread()
                    }
                    Status.ERROR -> {
                        forgetPasswordActivity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(forgetPasswordActivity,resourceState?.error?.message().toString())
                    }
                    null -> {
                        forgetPasswordActivity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(forgetPasswordActivity,forgetPasswordActivity.getString(R.string.unexpected_response))
                    }
                    else -> {}
                }
            }
            4->{
                resourceState as UiState?
                val activity = target as SetupDeviceGuideActivity
                when (resourceState?.status) {

                    // Loading shows nothing on this screen. The QR code is read under SUCCESS,
                    // which generateQrCodeCoroutine posts, and null data leaves the current code in place.
                    Status.LOADING -> {

                    }
                    Status.AUTHENTICATION -> {

                    }
                    Status.SUCCESS -> {

                        val data = resourceState?.data
                        if (data != null) {
                            // Saves the code under qr_code_key and on the activity before
                            // showQrCode is called. Data of any other type throws
                            // ClassCastException.
                            PreferenceStore.putString(activity, "qr_code_key", (data as GenerateQrCodeModel).qr_code)
                            activity.qrCode = data.qr_code
                            activity.showQrCode()
                        }
                    }
                    // Nothing is dismissed here, since this screen shows no progress dialog on
                    // LOADING.
                    Status.ERROR -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unexpected_response),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    null ->{
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unexpected_response),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }

            5 -> {
                val fragment = target as EditDeviceFragment
                // Passes the state, null included, unchanged to onDeviceUpdateResult. No status is
                // examined in this class.
                fragment.onDeviceUpdateResult(resourceState as UiState?)
            }
            else -> {
                resourceState as UiState?
                val activity = target as BatteryChargingActivity
                when (resourceState?.status) {
                    Status.LOADING -> {
                        activity.showProgressDialog(activity.getString(R.string.please_wait))
                    }
                    Status.SUCCESS -> {
                        activity.dismissDialogOnUiThread()

                        // A successful result closes this screen.
                        activity.finish()
                    }
                    Status.AUTHENTICATION -> {
                    }
                    Status.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // Shows error.toString() directly, where the other screens show
                        // error.message().
                        Toast.makeText(activity,resourceState?.error.toString(),Toast.LENGTH_LONG).show()
                    }
                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.unexpected_response),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
