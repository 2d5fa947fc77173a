/*
 * Starts an in-app review submission in viewModelScope; PostAppApprovalCoroutine reads api and
 * posts each state to result.
 */
package app.geofence.tasks
import app.state.UiState
import app.network.ApiRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class AppAlertViewModel : ViewModel() {

    val result = MutableLiveData<UiState?>()
    /**
     * Another name for the same LiveData object as result.
     */
    val userReviewResponse = result

    val api =
        ApiRepository()

    fun postAppApproval(userId: String, params: String) {
        viewModelScope.launch {
            PostAppApprovalCoroutine(this@AppAlertViewModel,userId, params).run()
        }
    }

}
