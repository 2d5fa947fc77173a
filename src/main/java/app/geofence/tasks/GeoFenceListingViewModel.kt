package app.geofence.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.binding.util.LibraryUtils
import app.geofence.functions.LiveDataMappers
import app.network.ApiRepository
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import com.google.gson.Gson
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
     * places re-runs the mapper for every value posted to placeTrigger; switchMap drops the
     * previous source, so only the latest trigger's result reaches observers.
     */
    val places: LiveData<Any> = placeTrigger.switchMap(LiveDataMappers(10))

    val tag = "GeoFenceListingViewModelTPX"
    /**
     * The update runs in viewModelScope and is cancelled if the view model is cleared before it
     * finishes.
     */
    fun updatePlace(place: GeoFencePlacesModel) {
        LibraryUtils.logError("AddLocationMapsViewModel", "updateCalled: " + Gson().toJson(place))
        viewModelScope.launch { UpdatePlaceCoroutine(place, this@GeoFenceListingViewModel).invoke()
        }
    }
}
