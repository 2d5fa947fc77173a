package app.geofence.tasks

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.network.ApiRepository
import app.state.UiState
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import app.util.AppUtils
import kotlinx.coroutines.launch

class DashboardViewModel() : ViewModel() {
    val logTag = "LoginViewModel"
    /**
     * Task classes send requests through this client via the ViewModel rather than owning one.
     */
    val apiClient = ApiRepository(20)

    /**
     * Each task posts LOADING, then either a final state or null, to one of these. Observers must
     * treat null as no recognised outcome.
     */
    val userProfileResult: MutableLiveData<UiState?> = MutableLiveData()
    val deviceListResult: MutableLiveData<UiState?> = MutableLiveData()
    val pushTokenResult: MutableLiveData<UiState?> = MutableLiveData()
    val configResult: MutableLiveData<UiState?> = MutableLiveData()

    val appUsageResult: MutableLiveData<UiState?> = MutableLiveData()
    val installedAppsResult: MutableLiveData<UiState?> = MutableLiveData()

    val controlResult: MutableLiveData<UiState?> = MutableLiveData()
    val dailyLimitsResult: MutableLiveData<UiState?> = MutableLiveData()

    val blockStatusResult: MutableLiveData<UiState?> = MutableLiveData()
    val appUsageSyncResult: MutableLiveData<UiState?> = MutableLiveData()
    val actionResult: MutableLiveData<UiState?> = MutableLiveData()
    val controlFeatureResult: MutableLiveData<UiState?> = MutableLiveData()
    val deviceInfoResult: MutableLiveData<UiState?> = MutableLiveData()
    val accountResult: MutableLiveData<UiState?> = MutableLiveData()
    val loginResult: MutableLiveData<UiState?> = MutableLiveData()
    val verifyEmailResult: MutableLiveData<UiState?> = MutableLiveData()
    val deleteResult: MutableLiveData<UiState?> = MutableLiveData()
    val appsSyncResult: MutableLiveData<UiState?> = MutableLiveData()

    /**
     * Has three paths. If a last usage date is stored, fetching continues from that date. If not,
     * or if the table is empty, the table is cleared and everything is fetched again.
     */
    fun syncAppUsage(context: Context) {
        // called with the context before every read of the usage database
        AppUsageRoomUtils.getInstance(context)
        // A null database or DAO makes this comparison false, so that case takes the full refetch
        // branch too.
        if (AppUsageRoomUtils.database?.getAppUsagesDao()?.getAll()?.isNotEmpty() == true) {
            AppUsageRoomUtils.getInstance(context)
            val lastAppLog2 = AppUsageRoomUtils.database?.getAppUsagesDao()?.getLastAppUsage()
            if (lastAppLog2?.date_usage != null) {
                // The session token is passed to the task as its fileName argument.
                val fileName = AppUtils.getSessionToken(context)
                lastAppLog2?.date_usage?.let {
                    // The task is cancelled if the ViewModel is cleared. It holds the context
                    // until it finishes.
                    viewModelScope.launch {
                        FetchAndSaveAppUsageTask(
                            this@DashboardViewModel,
                            fileName,
                            it,
                            context
                        ).execute()
                    }
                }
            } else {
                AppUsageRoomUtils.getInstance(context)
                // Clears rows whose latest entry has no date before the full fetch refills the
                // table.
                AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteAll()
                val fileName = AppUtils.getSessionToken(context)
                viewModelScope.launch { FetchAppUsageTask(this@DashboardViewModel, fileName, context).execute() }
            }
        } else {
            AppUsageRoomUtils.getInstance(context)
            AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteAll()
            val fileName = AppUtils.getSessionToken(context)
            viewModelScope.launch { FetchAppUsageTask(this@DashboardViewModel, fileName, context).execute() }

        }
    }

    /**
     * This launcher and the ones below only start a task in viewModelScope and return at once.
     * Results arrive later through the LiveData each task posts to.
     */
    fun fetchUserProfile(child_id: String?) {
        viewModelScope.launch { AccountDetailsCoroutine(this@DashboardViewModel, child_id).execute() }
    }

    fun fetchDeviceList(child_id: String?) {
        viewModelScope.launch { FetchControlsJob(this@DashboardViewModel, child_id).execute() }
    }

    fun fetchAppConfig(child_id: String?) {
        viewModelScope.launch {
            FetchDailyLimitsJob(this@DashboardViewModel, child_id).execute()
        }
    }

    fun sendPushToken(context: Context, token: String?) {
        viewModelScope.launch {
            SyncInstalledAppsAndIcons(this@DashboardViewModel, token, context).execute()
        }
    }

    fun performAction(token: String?, body: ActionPerformedApiModelPayload?) {
        viewModelScope.launch {
            PostActionPerformedCoroutine(this@DashboardViewModel, token, body).execute()
        }
    }

    fun setControlFeature(token: String?, params: SetControlFeatureApiModel) {
        viewModelScope.launch {
            SetControlFeatureCoroutine(this@DashboardViewModel, token, params).execute()
        }
    }

}
