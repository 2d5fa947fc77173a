/*
 * Reacts to each UiState that one of MainActivity's server calls publishes, with one instance per
 * kind. Most kinds act only when the state carries data of the expected type or reports success,
 * and return silently otherwise. Server data goes to Room through the RoomUtils singletons or to
 * PreferenceStore, and the survey, removed-child and error cases touch the activity's UI. The
 * object keeps no state between calls; the once-per-process survey flag lives in ParentUtils.
 */
package app.enummap

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.AppConfigRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.UserProfileRoomUtils
import app.dalnono.parental.control.parent.helper.bottomSheets.SurveyBottomSheet
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.appConfigResponseModel.AppConfigResponse
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.dalnono.parental.control.parent.models.survey.SurveyResponse
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.geofence.tasks.HomeFetch
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils
import app.util.ParentUtils
import helpers.AppHelper
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/**
 * MainActivity's observer of one result, picked by kind: 0 the survey, 1 the language sent to the
 * server, 2 the app-usage sync, 3 the account, 4 the home data, 5 the push token, 6 the rating sent
 * to the server, 7 the removed child, 8 the app configuration. Results from the server are stored
 * in the database, where the screens read them.
 */
class MainResponseObserver(val activity: MainActivity, val kind: Int) : Observer<UiState?> {

    override fun onChanged(value: UiState?) {
        // SUCCESS_NO_RESPONSE counts as done too, so a reply without a body still completes kinds
        // 1, 6 and 7; a null state gives false.
        val done = value?.status == ResourceStatus.SUCCESS || value?.status == ResourceStatus.SUCCESS_NO_RESPONSE
        when (kind) {
            0 -> {
                // A null state, other data or a null survey ends here whatever the status;
                // otherwise the survey is stored on every result, even when the sheet is not
                // offered again.
                val survey = (value?.data as? SurveyResponse)?.survey ?: return
                ParentUtils.currentSurvey = survey
                // Offered once per process; its tap opens the survey (MainActivityCallback case 4).
                if (!ParentUtils.isSurveyShown) {
                    // Set before show, so a later survey result in the same process only replaces
                    // currentSurvey.
                    ParentUtils.isSurveyShown = true
                    val sheet = SurveyBottomSheet()
                    sheet.extraBinding = MainActivityCallback(activity, 4)
                    sheet.show(activity.supportFragmentManager, sheet.tag)
                }
            }
            // Once the server has the unsupported language, onResume stops sending it.
            1 -> if (done) PreferenceStore.putString(
                activity, "unsupported_language", Resources.getSystem().configuration.locales[0].language
            )
            3 -> {
                val profile = (value?.data as? AccountResponseModel)?.profile ?: return
                MyApplicationClass.profile = profile
                // Kept in memory for immediate use and replaced in the database for the screens
                // that read it there.
                UserProfileRoomUtils.getInstance(activity).replaceProfile(profile)
            }
            4 -> {
                val home = value?.data as? HomeResponseModel ?: return
                // The children and the plans replace the stored ones; the child list that
                // MainActivity observes then updates the tabs.
                val dao = DashboardRoomUtils.getInstance(activity).appDatabase?.getDeviceInfoDao() ?: return
                // Each delete runs before its insert, so the stored plans and children become
                // exactly those of this response; without a database the old rows stay as they
                // were.
                dao.deletePlanData()
                dao.insertAllPlans(home.plans)
                dao.deleteAll()
                dao.insertAll(home.children)
            }
            // Set only when done; a failed send leaves the flag as it was.
            6 -> if (done) PreferenceStore.saveBoolean(activity, "IN_APP_REVIEW_COMPLETED", true)
            7 -> {
                // LOADING and a null state are skipped, so the dialog stays up until a final
                // state, and any final state dismisses it.
                if (value == null || value.status == ResourceStatus.LOADING) return
                activity.dismissDialogOnUiThread()
                if (done) {
                    // The home data is fetched again, so the removed child leaves the stored list.
                    val viewModel = activity.getDashboardViewModel()
                    // Runs in the view model's scope, so the fetch is not tied to this observer
                    // and stops only when the view model is cleared.
                    viewModel.viewModelScope.launch { HomeFetch(viewModel, AppUtils.getSessionToken(activity))() }
                } else if (value.status == ResourceStatus.ERROR) {
                    // Only ERROR shows a message; any other status that is not done just closes
                    // the dialog.
                    AppHelper.showMessageDialog(activity, value.error?.message)
                }
            }
            8 -> {
                val config = value?.data as? AppConfigResponse ?: return
                // The configurations are copied into a new ArrayList before they are saved.
                AppConfigRoomUtils.getInstance(activity).saveConfigurations(ArrayList(config.configurations))
            }
            // 2 and 5: failures are only logged.
            else -> if (value?.status == ResourceStatus.ERROR) Log.d(activity.logTag, "result $kind: ${value.error?.message}")
        }
    }
}
