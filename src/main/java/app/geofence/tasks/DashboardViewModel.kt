/*
 * Keeps one ApiRepository and many MutableLiveData slots. Most public methods launch a task on
 * viewModelScope that receives this view model, calls the API through apiClient and posts LOADING
 * and then a result to a slot the screens observe. Many extra properties are only second names for
 * the same LiveData objects, so observers of different names share updates. Several screen-facing
 * methods just forward to another method, dropping or fixing some arguments. syncAppUsage reads
 * the local usage table first and then picks an incremental or a full fetch.
 */
package app.geofence.tasks

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.verifyUserEmailCall
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.SetLanguageModel
import app.dalnono.parental.control.parent.models.UpdateParentProfileModel
import app.network.ApiRepository
import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import app.util.AppUtils
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/** The tasks typed on AppRepository run on the DashboardViewModel that MainActivity hands them. */
typealias AppRepository = DashboardViewModel

/**
 * Takes no constructor arguments; methods that need a Context take it per call.
 */
class DashboardViewModel() : ViewModel() {
    /** For callers that build it through a factory; the view model needs nothing from it. */
    class DashboardViewModelFactory(val application: Application) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns a new DashboardViewModel, cast unchecked to
         * T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DashboardViewModel() as T
    }

    val logTag = "LoginViewModel"
    /**
     * Shared by every task started here; the tasks reach it as viewModel.apiClient.
     */
    val apiClient = ApiRepository(20)

    /**
     * The slots are nullable because tasks post null when a reply is neither a 204 nor an error,
     * so observers must handle null as well as the UiState statuses.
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
    val resultLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val appConfigLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val setLanguageLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val updateLanguageLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val profileLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val pairLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val statusLiveData: MutableLiveData<UiState?> = MutableLiveData()
    val qrCodeResult: MutableLiveData<UiState?> = MutableLiveData()
    val scheduleResult: MutableLiveData<UiState?> = MutableLiveData()

    // The tasks post to the names above; the screens read the same LiveData under these names.
    val deviceList = deviceListResult
    val userProfile = userProfileResult
    val actionPerformedResult = actionResult
    /**
     * This is the same object as deviceList, so an observer of either name receives every value
     * posted to deviceListResult.
     */
    val removeAccountResult = deviceListResult
    val restoreAccountResult = statusLiveData
    val updateProfileResult = profileLiveData
    /**
     * uploadPictureResult, actionPerformedResult, alertStatus, profileResult, appsLiveData and
     * appList all point at actionResult, where ActionPerformedCoroutine posts, so an upload's
     * LOADING and result reach every one of their observers.
     */
    val uploadPictureResult = actionResult
    val appConfigResult = appConfigLiveData
    val setLanguageResponse = updateLanguageLiveData
    /**
     * logoutUser runs SimpleRequestCoroutine, which posts to deleteResult, so its states arrive
     * under this name.
     */
    val logoutUserResponse = deleteResult
    val verifyEmailResponse = verifyEmailResult
    val qrCodeResponse = qrCodeResult
    val sosResult = pairLiveData
    val sosStatus = pairLiveData
    val alertStatus = actionResult
    val profileResult = actionResult
    val appsLiveData = actionResult
    val appList = actionResult
    /**
     * Four names share controlFeatureResult, in the same way that the two SOS names above share
     * pairLiveData.
     */
    val setControlFeatureResult = controlFeatureResult
    val setControlFeatureResponseLive = controlFeatureResult
    val deviceListLiveData = controlFeatureResult
    val zenvoLioChanges = controlFeatureResult
    val controlsLiveData = controlResult
    /**
     * deleteDeviceResponse and deleteChildLiveData below are both scheduleResult.
     */
    val deleteDeviceResponse = scheduleResult
    // MainActivity's observers
    val profileInfoLiveData = accountResult
    val devicesFilterLiveData = resultLiveData
    /**
     * AppConfigCoroutine posts to configResult, so its states reach MainActivity through this
     * name.
     */
    val savePushResponseData = configResult
    val syncReportResponseData = appUsageResult
    val saveUserRatingResponseData = setLanguageLiveData
    val saveAvailableControlsResponseData = appConfigLiveData
    val deleteChildLiveData = scheduleResult

    fun syncAppUsage(context: Context) {
        // called with the context before every read of the usage database
        AppUsageRoomUtils.getInstance(context)
        // A missing database or DAO makes this expression null, and == true sends that case to the
        // empty-table branch.
        if (AppUsageRoomUtils.database?.getAppUsagesDao()?.getAll()?.isNotEmpty() == true) {
            AppUsageRoomUtils.getInstance(context)
            // When rows exist and the last usage row has a date_usage, only a fetch from that date
            // is launched and the table is kept.
            val lastAppLog2 = AppUsageRoomUtils.database?.getAppUsagesDao()?.getLastAppUsage()
            if (lastAppLog2?.date_usage != null) {
                // fileName holds the session token from AppUtils and is passed to the task as its
                // second argument.
                val fileName = AppUtils.getSessionToken(context)
                lastAppLog2?.date_usage?.let {
                    viewModelScope.launch {
                        FetchAndSaveAppUsageTask(
                            this@DashboardViewModel,
                            fileName,
                            it,
                            context
                        ).run()
                    }
                }
            } else {
                // A last row without date_usage is treated like an empty table: the table is
                // cleared and a full FetchAppUsageTask is launched.
                AppUsageRoomUtils.getInstance(context)
                AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteAll()
                val fileName = AppUtils.getSessionToken(context)
                viewModelScope.launch { FetchAppUsageTask(this@DashboardViewModel, fileName, context).run() }
            }
        } else {
            AppUsageRoomUtils.getInstance(context)
            AppUsageRoomUtils.database?.getAppUsagesDao()?.deleteAll()
            val fileName = AppUtils.getSessionToken(context)
            viewModelScope.launch { FetchAppUsageTask(this@DashboardViewModel, fileName, context).run() }

        }
    }

    /**
     * A null token is sent as an empty string; the same holds for every method here that takes a
     * String? token.
     */
    fun fetchUserProfile(token: String?) {
        viewModelScope.launch { accountDetailsCoroutine(this@DashboardViewModel, token.orEmpty()) }
    }

    /**
     * Launches fetchControlsJob with the token.
     */
    fun fetchDeviceList(token: String?) {
        viewModelScope.launch { fetchControlsJob(token.orEmpty()) }
    }

    /**
     * Launches fetchDailyLimitsJob with the token.
     */
    fun fetchAppConfig(token: String?) {
        viewModelScope.launch {
            fetchDailyLimitsJob(token.orEmpty())
        }
    }

    /**
     * Launches syncInstalledAppsAndIcons with the token and the context.
     */
    fun sendPushToken(context: Context, token: String?) {
        viewModelScope.launch {
            syncInstalledAppsAndIcons(this@DashboardViewModel, token.orEmpty(), context)
        }
    }

    fun performAction(token: String?, body: ActionPerformedApiModelPayload?) {
        viewModelScope.launch {
            // A null body becomes a default-constructed payload, so the task never receives null.
            PostActionPerformedCoroutine(this@DashboardViewModel, token.orEmpty(), body ?: ActionPerformedApiModelPayload()).run()
        }
    }

    fun setControlFeature(token: String?, params: SetControlFeatureApiModel) {
        viewModelScope.launch {
            SetControlFeatureCoroutine(this@DashboardViewModel, token.orEmpty(), params).run()
        }
    }

    // The members below are what the screens call; each starts the task of its request.
    fun updateProfile(token: String) = fetchUserProfile(token)

    /**
     * Forwards to fetchDeviceList with the token alone.
     */
    fun getControlsList(token: String, childId: String) = fetchDeviceList(token)

    fun setControlsFeature(token: String, params: SetControlFeatureApiModel) = setControlFeature(token, params)

    fun geoFencingSync(token: String) {
        // GeoFencingSync is run through its invoke operator.
        viewModelScope.launch { GeoFencingSync(this@DashboardViewModel, token)() }
    }

    /**
     * This is a suspend function that runs in the caller's coroutine; generateQrCodeFromBe is the
     * form that launches it on viewModelScope.
     */
    suspend fun generateQrCode(token: String) = generateQrCodeCoroutine(this, token)

    fun generateQrCodeFromBe(token: String) {
        viewModelScope.launch { generateQrCode(token) }
    }

    fun removeAccountProcess(token: String) {
        viewModelScope.launch { LoadDataCoroutine(this@DashboardViewModel, token).run() }
    }

    fun restoreAccountProcess(token: String) {
        viewModelScope.launch { FetchStatusCoroutine(this@DashboardViewModel, token)() }
    }

    fun actionPerformed(token: String, filePart: MultipartBody.Part) {
        viewModelScope.launch { ActionPerformedCoroutine(this@DashboardViewModel, token, filePart).execute() }
    }

    fun updateParentProfile(token: String, model: UpdateParentProfileModel) {
        viewModelScope.launch { UpdateParentProfileCoroutine(this@DashboardViewModel, token, model)() }
    }

    fun setUserLanguage(token: String, model: SetLanguageModel) {
        viewModelScope.launch { UpdateLanguageCoroutine(this@DashboardViewModel, token, model)() }
    }

    fun logoutUser(token: String) {
        viewModelScope.launch { SimpleRequestCoroutine(this@DashboardViewModel, token).execute() }
    }

    fun deleteDevice(token: String, childId: String) {
        viewModelScope.launch { UpdateScheduleCoroutine(this@DashboardViewModel, token, childId).run() }
    }

    fun sendOnMyWay(deviceId: String, token: String) {
        viewModelScope.launch { SendStringPairCoroutine(this@DashboardViewModel, deviceId, token)() }
    }

    /**
     * childId is passed where sendOnMyWay takes deviceId, so SOS and on-my-way share one task.
     */
    fun sendDeviceIdForSOS(childId: String, token: String) = sendOnMyWay(childId, token)

    /**
     * Uses the stored session token; the !! throws NullPointerException if
     * MyApplicationClass.instance is null.
     */
    fun getAlertLocation(deviceId: String) = sendOnMyWay(deviceId, AppUtils.getSessionToken(MyApplicationClass.instance!!))

    /**
     * Accept and decline differ only in the action text sent: "Completed" here, "Uncompleted"
     * below.
     */
    fun alertAccept(alertId: String) = performAlertAction(alertId, "Completed")

    fun alertDecline(alertId: String) = performAlertAction(alertId, "Uncompleted")

    /**
     * Builds a one-item payload with the alert id as an Int; a non-numeric id makes toInt throw
     * NumberFormatException before anything is launched.
     */
    private fun performAlertAction(alertId: String, action: String) = performAction(
        AppUtils.getSessionToken(MyApplicationClass.instance!!),
        ActionPerformedApiModelPayload(arrayListOf(ActionPerformedApiModel(alertId.toInt(), action)))
    )

    /** Asks the server to send the verification e-mail again; the answer goes to verifyEmailResult. */
    fun updateUserProfileName(token: String) {
        viewModelScope.launch {
            // UiState's defaults fill the fields not given here.
            verifyEmailResult.postValue(UiState(ResourceStatus.LOADING))
            // The tasks use apiClient.send and a nullable response, but this call uses execute and
            // reads the result's fields without null checks.
            val result = apiClient.execute { verifyUserEmailCall(token) }
            // Any result with no error counts as SUCCESS, even when its data is null.
            verifyEmailResult.postValue(
                if (result.error == null) UiState(ResourceStatus.SUCCESS, result.data)
                else UiState(ResourceStatus.ERROR, error = result.error)
            )
        }
    }

}
