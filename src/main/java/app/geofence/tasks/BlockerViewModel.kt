/*
 * Holds the app-blocker state that the coroutine task classes of this package read and write, and
 * starts each task in viewModelScope with the view model itself, so clearing the view model
 * cancels a running load, database write or submit. childId has to be set before those calls,
 * since the tasks and getControlsListModel read it.
 */
package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.zalveTroModels.AppsAction
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.network.ApiRepository
import app.state.UiState
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app blocker of one child (ZalveTroListingActivity): the installed apps as stored by the sync
 * (installedAppsResponseLive, then the list the screen shows and edits), the block actions chosen since
 * the last submit, the sort, the "revc" settings value (JSON array: auto-block new apps, ask to approve
 * new apps, each with a status) and the submit (POST controls/app-blocker, state in zalveTroResult).
 */
class BlockerViewModel : ViewModel() {
    val logTag = "BlockerViewModel"
    val apiClient = ApiRepository(20)
    /**
     * Stays 0 until the screen sets it, and nothing here checks it.
     */
    var childId = 0

    val installedAppsResponseLive = MutableLiveData<List<InstalledAppsModel>>()
    val installedApps = ArrayList<InstalledAppsModel>()
    val blockedApps = ArrayList<AppsAction>()
    var appsToUpdate: List<InstalledAppsModel> = emptyList()
    val zalveTroResult = MutableLiveData<UiState?>()

    var sortingBy = ""
    var revc = ""
    var autoBlockNewAppsORG = false
    var isAskToApproveNewAppORG = false

    fun fetchInstalledApps() {
        viewModelScope.launch { LoadInstalledAppsCoroutine(this@BlockerViewModel).execute() }
    }

    /** Writes the block states now in the list to the database. */
    fun updateInstalledApps() {
        // This is a new list over the same app objects. Later adds or removals in installedApps
        // don't change what the running write sees, but changes to an app object still do.
        appsToUpdate = ArrayList(installedApps)
        viewModelScope.launch { UpdateInstalledAppsCoroutine(this@BlockerViewModel).execute() }
    }

    fun postZalveTro(token: String, model: ZalveTroPostModel) {
        viewModelScope.launch { ZalveTroCoroutine(this@BlockerViewModel, token, model).execute() }
    }

    fun getControlsListModel(identifier: String): ControlsListModel? =
        ControlsListRoomUtils.getInstance(MyApplicationClass.instance).getControlsListModel(childId.toString(), identifier)

    /** The list filter that search and speech input set: "" lists every app, "Blocked" is the blocked sort. */
    fun setBlockState(state: String) {
        sortingBy = state
    }

    fun updateRevcInConfig(autoBlockNewApps: Boolean, askToApproveNewApp: Boolean) {
        // An empty revc starts as two empty objects, so indexes 0 and 1 exist. A stored revc must
        // parse as an array with objects at both indexes, or a JSONException is thrown.
        val config = if (revc.isEmpty()) JSONArray().put(JSONObject()).put(JSONObject()) else JSONArray(revc)
        // Only the "status" key is replaced; other keys of a stored object are kept. Example: revc
        // "" with (true, false) becomes [{"status":1},{"status":0}].
        config.getJSONObject(0).put("status", if (autoBlockNewApps) 1 else 0)
        config.getJSONObject(1).put("status", if (askToApproveNewApp) 1 else 0)
        revc = config.toString()
    }
}
