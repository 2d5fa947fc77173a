/*
 * Routes one two-argument callback to one of five screen handlers chosen by `action`, casting both
 * arguments and the held activity to the types that handler expects, so a mismatched pairing fails
 * with ClassCastException. Action 0 tracks app selection in DailyLimitActivity and keeps the
 * all-apps and custom tabs in step with pendingChange. Action 1 handles a ZenvoLio row, action 2
 * compares two DeviceModel values for ChildPickerDialog, and action 3 forwards an auth error. Any
 * other value updates the blacklist state held by the ZalveTroListingActivity view model. Every
 * handler returns Unit except the comparator, which returns an Int.
 */
package tallaVex

import android.util.Log
import android.view.View
import app.enummap.LoginResultHandler
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.dalnono.parental.control.parent.models.zalveTroModels.AppsAction
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.util.AppUtils
import app.util.ChildPickerDialog
import com.google.gson.Gson

// Shared two-argument callback; `action` selects which screen's handler runs on `activity`.
class DailyLimitCallback(val activity: Any, val action: Int) :
    Function2<Any?, Any?, Any> {

    override fun invoke(model: Any?, isSelected: Any?): Any {
        return when (action) {
            0 -> {
                val model = model as InstalledAppsModel
                val isSelected = isSelected as Boolean
                val activity = this.activity as DailyLimitActivity
                if (isSelected) {
                    // Once every installed app is selected, this switches to the all-apps tab and
                    // sets pendingChange, the flag that DailyLimitSetupTask action 1 reads to mark
                    // every app as limited.
                    activity.selectedApps.add(model)
                    if (activity.selectedApps.size == activity.installedApps.size) {
                        val deselect = activity.binding.tabAllApps
                        val select = activity.binding.tabCustomApps
                        deselect.setSelected(true)
                        select.setSelected(false)
                        activity.pendingChange = true
                    }
                } else {
                    // Removal matches by package name, so duplicate entries for the same package
                    // are all dropped; any deselection falls back to the custom tab and clears
                    // pendingChange.
                    activity.selectedApps.removeAll { it.app_package_name == model.app_package_name }
                    val select = activity.binding.tabCustomApps
                    val deselect = activity.binding.tabAllApps
                    select.setSelected(true)
                    deselect.setSelected(false)
                    activity.pendingChange = false
                }
                Unit
            }
            1 ->{
                val model: ZenvoLioListModel = model as ZenvoLioListModel
                val changeStateAction: String = isSelected as String
                val activity = this.activity as ZenvoLioAddUrlActivity

                // Requires a non-null id; a null id throws before either branch runs.
                activity.lastSelectedState = model.id!!

                // Only the exact string "select" shows the header's right icon; any other value is
                // treated as a delete request.
                if (changeStateAction == "select") {
                    activity.binding.headerBinding.rightIcon.visibility = View.VISIBLE
                } else {
                    // Builds a one-item delete payload, replacing null fields with 0 or an empty
                    // string.
                    val frontDataModel: List<DeleteZenvoLioApiModel.DataItem> = listOf(DeleteZenvoLioApiModel.DataItem(
                        model.child_id ?: 0,
                        model.id ?: 0,
                        model.is_blocked ?: 0,
                        model.type ?: "",
                        model.webUrl?: ""))

                    val requestSend: DeleteZenvoLioApiModel = DeleteZenvoLioApiModel(frontDataModel)
                    activity.controlsViewModel.deleteZenvoLio(
                        AppUtils.getSessionToken(activity), requestSend
                    )
                }
                Unit
            }

            2 -> {
            val model1 : DeviceModel = model as DeviceModel
            val model2 : DeviceModel = isSelected as DeviceModel
                val dialog = activity as ChildPickerDialog

                val childId = model1.child_id
                val selectedChildId = dialog.selectedChildId as Int?
                var result = -1
                // Orders the currently selected child first and the rest by name: if model1 is the
                // selected child the result stays -1, if only model2 is, it is 1, otherwise the
                // names are compared lexicographically, so "Ana" against "Ben" gives a negative
                // value.
                if (childId != selectedChildId) {
                    result = if (model2.child_id == selectedChildId) {
                        1
                    } else {
                        val s1 : String = model1.name ?: ""
                        val s2 : String = model2.name ?: ""
                        s1.compareTo(s2)
                    }
                }
                result
            }
            3 -> {
                val code = model as Int
                val message = isSelected as CharSequence
                val handler = activity as LoginResultHandler
                Log.w("SentinelBio", "Auth error: $code, $message")
                // The handler receives the message with an "Auth error: " prefix; the numeric code
                // only reaches the log.
                handler.invoke(
                    "Auth error: $message"
                )
                Unit
            }

            else ->{
                val model : InstalledAppsModel = model as InstalledAppsModel
                val blacklisted = if (isSelected as Boolean) 1 else 0

                val location : ZalveTroListingActivity =
                    activity as ZalveTroListingActivity

                // Mutates the passed model, then writes it back at the first view-model entry with
                // the same package name; if none matches, installedApps is left unchanged.
                model.is_blacklisted = blacklisted

                        location.viewModel.installedApps.indexOfFirst {
                            it.app_package_name ==
                                    model.app_package_name
                        }.let { index ->
                            if (index != -1) location.viewModel.installedApps[index] = model
                        }

                    val action = AppsAction(
                            model.app_package_name ?: "",
                            blacklisted,
                            location.viewModel.childId

                        )

                        // Upserts into blockedApps keyed by package name and child id, so toggling
                        // the same app twice replaces its entry instead of adding a second one.
                        location.viewModel.blockedApps.indexOfFirst {
                            it.app_package_name == action.app_package_name &&
                                    it.child_id == action.child_id
                        }.let { index ->
                            if (index != -1) location.viewModel.blockedApps[index] = action
                            else location.viewModel.blockedApps.add(action)
                        }

                    Log.v(
                            location.loggerTag, "adopterClickedListener: " +
                                    Gson().toJson(location.viewModel.blockedApps)
                        )
                Unit
            }

        }
    }
}
