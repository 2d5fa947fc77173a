/*
 * Keeps the daily-limit save result and serves the child's stored app list. The save runs in the
 * caller's coroutine and posts its states to limitResult through dailyLimitUpdateCoroutine.
 */
package app.geofence.tasks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitUpdateModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.network.ApiRepository
import app.state.UiState

/** The daily app limit: its save (PUT controls/daily-limit, state in limitResult) and the child's apps. */
class DailyLimitViewModel(application: Application) : AndroidViewModel(application) {
    val repository = ApiRepository(20)
    val limitResult = MutableLiveData<UiState?>()
    /**
     * Another name for limitResult; it is the same object.
     */
    val dailyLimitLiveData get() = limitResult

    /**
     * Suspends the caller instead of launching in viewModelScope, so it is cancelled with the
     * caller's scope.
     */
    suspend fun setDailyLimit(token: String, model: DailyLimitUpdateModel) = dailyLimitUpdateCoroutine(this, token, model)

    /** The child's installed apps as stored by the sync, for the daily-limit checklist. */
    fun getDeviceInstalledApps(childId: Int): LiveData<List<InstalledAppsModel>> = liveData {
        // The block runs once the LiveData gets an active observer and emits a single list. A null
        // from the database becomes an empty list.
        emit(InstalledAppsListRoomUtils.getInstance(getApplication()).getInstalledApps(childId) ?: emptyList())
    }
}
