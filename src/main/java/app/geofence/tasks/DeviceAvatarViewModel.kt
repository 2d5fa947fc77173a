/*
 * Turns a stored device's avatarId into a drawable resource id through a companion function that
 * needs no instance. It also launches tasks on viewModelScope, passing this view model to the
 * tasks that take it.
 */
package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Context
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.network.ApiRepository
import kotlinx.coroutines.launch

class DeviceAvatarViewModel : ViewModel() {

    companion object {
        /**
         * Looks the device up in DashboardRoomUtils with the application instance; an unknown id
         * gives an empty DeviceModel, and a null avatarId becomes 0.
         */
        fun getAvatarResId(deviceId: Int): Int {
            val instance = MyApplicationClass.instance
            val roomUtils = DashboardRoomUtils.getInstance(instance)
            val deviceModelResponse =
                roomUtils.getDeviceById(deviceId) ?: DeviceModel()
            val avatarId = deviceModelResponse.avatarId ?: 0;
            // Ids 2 to 10 each have their own drawable, and 10 maps to a separate fallback
            // drawable rather than to the default. Any other value, such as 0, 1, a negative or
            // 11, gets the default, so avatarId 1 shows the same picture as a null avatarId.
            return when (avatarId) {
                2 -> R.drawable.ic_dashboard_kid_avatar
                3 -> R.drawable.ic_dashboard_teen_avatar
                4 -> R.drawable.ic_dashboard_phone_avatar;
                5 -> R.drawable.ic_dashboard_kid2_avatar;
                6 -> R.drawable.ic_dashboard_sportster_avatar
                7 -> R.drawable.ic_dashboard_toys_avatar
                8 -> R.drawable.ic_dashboard_driver_avatar
                9 -> R.drawable.ic_dashboard_sports_avatar
                10 -> R.drawable.ic_dashboard_fallback_avatar
                else -> R.drawable.ic_dashboard_default_avatar
            };
        }
    }

    val logTag = "AppAlertViewModelLoggerTag"
    /**
     * Typed Any?, so observers must check what kind of value arrives.
     */
    val alerts: MutableLiveData<Any?> = MutableLiveData()
    val apiClient = ApiRepository(20)
    fun sendAlert(appStatus: Int, appType: Int, pack: String) {
        viewModelScope.launch {
            // The task is built with the status, then the package name, then the type, which is
            // not the order of sendAlert's own parameters.
            UpdateAppBlockStatusCoroutine(appStatus, pack, appType)()
        }
    }

    // The screens' names for the tasks that post to alerts.
    suspend fun postZalveTroApps(token: String, model: ZalveTroPostModel) = PostZalveTroCoroutine(this, token, model)()

    fun sendAppBlock(token: String, model: ZalveTroPostModel) {
        // Wraps the suspend postZalveTroApps in viewModelScope for callers outside a coroutine.
        viewModelScope.launch { postZalveTroApps(token, model) }
    }

    fun sendOTPRequest(requestBody: String, context: Context) {
        viewModelScope.launch { PostAppApprovalCoroutine2(this@DeviceAvatarViewModel, requestBody, context)() }
    }
}
