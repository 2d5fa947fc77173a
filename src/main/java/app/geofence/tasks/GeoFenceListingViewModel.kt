/*
 * Holds the LiveData of the geofence places screen and starts one coroutine in viewModelScope for
 * each place action, so the work is cancelled when the view model is cleared. Most actions hand
 * this view model to their task or job, and those tasks report back through the LiveData fields.
 * places follows placeTrigger through switchMap. Two methods read and write the child's feature
 * rows in the local database directly on the calling thread, without a coroutine.
 */
package app.geofence.tasks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.binding.util.LibraryUtils
import app.geofence.functions.LiveDataMappers
import app.network.ApiRepository
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelPost
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelStatePatch
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModelDell
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import com.google.gson.Gson
import database.DatabaseInitializer
import kotlinx.coroutines.launch

class GeoFenceListingViewModel : ViewModel() {

    val repository = ApiRepository(20)

    val pendingResult = MutableLiveData<Any>()
    val veldeLixTypeResult = MutableLiveData<Any>()
    val veldeLixResult = MutableLiveData<Any>()
    val locationResult = MutableLiveData<Any>()
    val requestResult = MutableLiveData<Any>()
    val placeTrigger = MutableLiveData<Any>()

    /**
     * Each value set on placeTrigger is mapped by LiveDataMappers(10) to a LiveData. places then
     * mirrors only the latest of these and drops the previous source, and it updates only while it
     * has an active observer.
     */
    val places: LiveData<Any> = placeTrigger.switchMap(LiveDataMappers(10))

    val tag = "GeoFenceListingViewModelTPX"
    val TAG get() = tag
    fun updatePlace(place: GeoFencePlacesModel) {
        // The place is logged as Gson JSON before the sync task is launched.
        LibraryUtils.logError("AddLocationMapsViewModel", "updateCalled: " + Gson().toJson(place))
        viewModelScope.launch { SyncPlaceDataTask(place, this@GeoFenceListingViewModel).run()
        }
    }

    /** The places feature's controls row ("geofence") of the child. */
    fun getChildId(childId: Int): ControlsListModel? =
        DatabaseInitializer.getInstance(MyApplicationClass.instance!!)?.getControlsListReportsDao()?.getFeatureModel(childId.toString(), "geofence")

    fun updateProtectionFeatureStatus(childId: String, identifier: String, state: Int, context: Context?) {
        // A null context falls back to the application instance, and MyApplicationClass.instance!!
        // throws if that is null too. A missing database or DAO skips the update silently, because
        // nothing is returned.
        DatabaseInitializer.getInstance(context ?: MyApplicationClass.instance!!)?.getControlsListReportsDao()?.updateFeatureState(childId, identifier, state)
    }

    fun addPlace(token: String, place: GeoFenceModelPost) {
        // The request task gets this view model, so its result comes back through this view
        // model's LiveData fields.
        viewModelScope.launch { GeoFencePostRequest(this@GeoFenceListingViewModel, token, place).run() }
    }

    fun editPlace(token: String, place: GeoFencePlacesModel) {
        // createGeoFencePlaceJob is a suspend job called inside the coroutine, not a task object
        // with run.
        viewModelScope.launch { createGeoFencePlaceJob(this@GeoFenceListingViewModel, token, place) }
    }

    fun insertPlace(place: GeoFencePlacesModel) {
        // Only the place is passed, so this task has no view model to post a result to.
        viewModelScope.launch { InsertGeoFencePlaceTask(place).run() }
    }

    fun patchGeoFence(token: String, patch: GeoFenceModelStatePatch) {
        viewModelScope.launch { GeoFencePatchRequest(this@GeoFenceListingViewModel, token, patch).run() }
    }

    fun updatePlaceState(place: GeoFencePlacesModel) {
        viewModelScope.launch { UpdatePlaceStateTask(place, this@GeoFenceListingViewModel).run() }
    }

    fun send(model: GeoFencePlacesModelDell, token: String) {
        // The model is sent together with this view model, so the job can publish its outcome
        // here.
        viewModelScope.launch { sendGeoFenceJob(model, this@GeoFenceListingViewModel, token) }
    }

    fun deleteGeoFencePlace(id: Int) {
        // Only the id reaches the job. No token or view model is passed.
        viewModelScope.launch { deleteGeoFencePlaceJob(id) }
    }
}
