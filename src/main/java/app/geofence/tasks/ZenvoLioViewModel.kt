/*
 * Holds the URL list's add and delete results. Only the delete is launched from here, in
 * viewModelScope, so clearing the view model cancels it.
 */
package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel
import app.network.ApiRepository
import app.state.UiState
import kotlinx.coroutines.launch

/** The web blocker's URLs: add (urlResult) and delete (deleteResult), posted by the tasks of this package. */
class ZenvoLioViewModel : ViewModel() {
    val logTag = "ZenvoLioViewModel"
    val api = ApiRepository(20)

    /**
     * Both are null until their task posts a state.
     */
    val urlResult = MutableLiveData<UiState?>()
    val deleteResult = MutableLiveData<UiState?>()

    /** Deletes URLs from the child's list (DELETE web-blocker). */
    fun deleteZenvoLio(token: String, model: DeleteZenvoLioApiModel) {
        viewModelScope.launch { DeleteZenvoLioCoroutine(this@ZenvoLioViewModel, token, model).run() }
    }
}
