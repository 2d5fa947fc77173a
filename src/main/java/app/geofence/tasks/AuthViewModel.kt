package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.signUpCall

import app.dalnono.parental.control.parent.models.LoginResponseModel

import java.net.HttpURLConnection

import kotlinx.coroutines.launch

import app.state.ApiResult
import app.state.ErrorInfo as ErrorResponse
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState

import app.network.ApiRepository

/**
 * Holds the repository and LiveData that the task functions in this package read and post to.
 */
class AuthViewModel : ViewModel() {

    val repository = ApiRepository(20)

    /**
     * Written by both login() and registerCoroutine, so an observer cannot tell which call
     * produced a state.
     */
    val loginResult = MutableLiveData<UiState<Any>?>()

    init {
        // Created and discarded; never stored or read.
        MutableLiveData<UiState<Any>?>()
    }

    /**
     * Nothing in this class posts to these two.
     */
    val secondaryResult = MutableLiveData<UiState<Any>?>()
    val accountResult = MutableLiveData<UiState<Any>?>()

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared and no
     * later state is posted. Order: LOADING, then one of SUCCESS, SUCCESS_NO_RESPONSE (204), ERROR
     * or null.
     */
    fun login(params: HashMap<String, Any>) {
        viewModelScope.launch {
            loginResult.postValue(UiState(status = ResourceStatus.LOADING))
            val result = repository.execute { signUpCall(HashMap(params.mapValues { it.value.toString() })) }
            when {
                result is ApiResult && result.data is LoginResponseModel -> {
                    loginResult.postValue(
                        UiState(
                            status = ResourceStatus.SUCCESS,
                            data = result.data
                        )
                    )
                }

                result is ApiResult && result.code?.statusCode() == HttpURLConnection.HTTP_NO_CONTENT -> {
                    loginResult.postValue(
                        UiState(
                            status = ResourceStatus.SUCCESS_NO_RESPONSE,
                            code = result.code ?: ResponseCode(0)
                        )
                    )
                }

                result is ApiResult && result.error != null -> {
                    loginResult.postValue(
                        UiState(
                            status = ResourceStatus.ERROR,
                            error = result.error ?: ErrorResponse(0)
                        )
                    )
                }

                else -> loginResult.postValue(null)
            }
        }
    }


}
