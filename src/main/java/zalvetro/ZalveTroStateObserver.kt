/*
 * Reacts to LiveData emissions for the listing activity, with observerType picking one of three
 * handlers. Type 0 reads the value as the UiState of a feature toggle request. On SUCCESS with
 * HTTP 204 it stores the toggle state in the Room controls table; in every other success case it
 * reverts the switch. Type 1 reads the value as the UiState of a submission, refreshes the
 * installed apps and then shows a confirmation dialog whose callback finishes the activity. Any
 * other type reads the value as the installed-app list, fills the view model and schedules a
 * delayed dialog dismissal.
 */
package zalvetro

import android.util.Log
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import helpers.AppHelper.showConfirmationDialog
import helpers.AppHelper.showMessageDialog
import helpers.AppHelper.showSimpleDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.ResourceStatus
import app.state.UiState

class ZalveTroStateObserver(
    private val activity: ZalveTroListingActivity,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (observerType) {
            0 -> {
                // A null emission or a null status both land in the null branch, which shows the
                // generic error message.
                val orNew = t as UiState?
                Log.v(activity.loggerTag, "setControlFeatureObserver: $orNew")
                when (orNew?.status) {
                    null -> {
                        activity.dismissDialogOnUiThread()
                        val message = activity.getString(R.string.something_went_wrong)
                        showMessageDialog(activity, message)
                    }
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        val response = orNew.code
                        // Only HTTP 204 counts as applied; a success with 200 or with a null code
                        // falls through to the revert below.
                        if (response != null && response.code == 204) {
                            val database = ControlsListRoomUtils.getInstance(activity).getDatabase()
                            val childId = activity.viewModel.childId.toString()
                            val control = "app_blocker"
                            val isFeatureEnabled = activity.isFeatureEnabled
                            val featureValue = activity.viewModel.revc
                            // If getDatabase returns null, the local row stays unchanged, but the
                            // PUT follow-up below still runs.
                            if (database != null) {
                                database.getControlsListReportsDao()
                                    ?.updateFeatureState(
                                        childId,
                                        control,
                                        isFeatureEnabled,
                                        featureValue
                                    )
                            }
                            Log.v(
                                activity.loggerTag,
                                "setControlFeatureObserver isFeatureEnabled: ${activity.viewModel.revc}"
                            )
                            // Only a PUT request dismisses the progress dialog, reloads the
                            // blocker state and confirms; any other request action returns and
                            // leaves the dialog as it is.
                            if (activity.requestAction == "PUT") {
                                activity.dismissDialogOnUiThread()
                                activity.loadBlockerState()
                                val message = activity.getString(R.string.submitted_response_msg)
                                showSimpleDialog(activity, message)
                            }
                            return
                        }
                        // The change was not accepted: flip the switch back without notifying the listener
                        activity.isFeatureEnabled =
                            if (activity.isFeatureEnabled == 0) 1
                            else 0
                        // The activity is reattached as the listener afterwards so that later user
                        // taps still reach its toggle handler.
                        with(activity.binding.featureToggle) {
                            setOnCheckedChangeListener(null)
                            val newState = activity.isFeatureEnabled == 1
                            with(activity.binding.featureToggle) {
                                isChecked = newState
                            }
                            setOnCheckedChangeListener(activity)
                        }
                        // A null error or message appears as the text "null", because toString is
                        // called on the nullable result.
                        showMessageDialog(
                            activity,
                            orNew.error?.message.toString()
                        )
                    }
                    ResourceStatus.LOADING -> {
                        activity.showProgressDialog("Loading")
                    }
                    ResourceStatus.DONE -> {
                        activity.dismissDialogOnUiThread()
                    }
                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        showMessageDialog(activity, orNew.error?.message.toString())
                    }
                    else -> {}
                }
            }
            1 -> {
                val orNew = t as UiState?
                Log.v(activity.loggerTag, "postZalveTroObserver: $orNew")
                when (orNew?.status) {
                    null -> {
                        activity.dismissDialogOnUiThread()
                        val message = activity.getString(R.string.something_went_wrong)
                        showMessageDialog(activity, message)
                    }
                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.viewModel.updateInstalledApps()
                        activity.dismissDialogOnUiThread()
                        val message = activity.getString(R.string.submitted_response_msg)
                        // Confirming this dialog finishes the activity, since
                        // ZalveTroSpeechResultCallback.onDialogClicked calls finish whatever the
                        // answer is.
                        showConfirmationDialog(activity, message, ZalveTroSpeechResultCallback(activity))
                    }
                    ResourceStatus.LOADING -> {
                        activity.showProgressDialog("Loading")
                    }
                    ResourceStatus.DONE -> {
                        activity.dismissDialogOnUiThread()
                    }
                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        showMessageDialog(activity, orNew.error?.message.toString())
                    }
                    else -> {}
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listOfInstalledApps = t as List<Nothing>
                // The message ends in true when the list has items; for example, 3 apps gives
                // "Received 3 apps from DB true".
                val message =
                    "Received " + listOfInstalledApps.size + " apps from DB " + !listOfInstalledApps.isEmpty()
                Log.d(activity.loggerTag, message)
                if (!listOfInstalledApps.isEmpty()) {
                    activity.showEmptyState(false)
                    // New rows are appended to whatever entries installedApps already holds, and
                    // then the list is redrawn.
                    activity.viewModel.installedApps.addAll(listOfInstalledApps)
                    activity.updateList()
                } else {
                    activity.showEmptyState(true)
                }
                // The delayed dismissal runs on the main dispatcher for both empty and non-empty
                // lists, in a fresh scope that has no link to the activity lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    ZalveTroDelayedRefresh(activity).run()
                }
            }
        }
    }
}
