package app.geofence.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import api.signUpCall
import api.forgetPasswordCall
import api.getAccountDetailsCall

import app.dalnono.parental.control.parent.models.ForgetPasswordModel
import app.dalnono.parental.control.parent.models.LoginResponseModel
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.enummap.loginUser

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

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
    val loginResult = MutableLiveData<UiState?>()

    init {
        // Created and discarded; never stored or read.
        MutableLiveData<UiState?>()
    }

    /**
     * The account details that saveSessionToken fetches after a login or sign-up.
     */
    val registrationResult = MutableLiveData<UiState?>()

    /**
     * Nothing in this class posts to secondaryResult; forgetPassword posts to accountResult.
     */
    val secondaryResult = MutableLiveData<UiState?>()
    val accountResult = MutableLiveData<UiState?>()

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared and no
     * later state is posted. Order: LOADING, then one of SUCCESS, SUCCESS_NO_RESPONSE (204), ERROR
     * or null.
     */
    fun login(params: HashMap<String, String>) {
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

    /** Sends the login (or provider login) form; the answer comes on loginResult. */
    fun register(params: HashMap<String, String>) {
        viewModelScope.launch { registerCoroutine(this@AuthViewModel, params) }
    }

    /** Asks for a password-reset mail to [params]'s address; the answer comes on accountResult. */
    fun forgetPassword(params: ForgetPasswordModel) {
        viewModelScope.launch {
            accountResult.postValue(UiState(status = ResourceStatus.LOADING))
            val result = repository.execute { forgetPasswordCall(params) }
            accountResult.postValue(
                if (result.error != null) UiState(status = ResourceStatus.ERROR, error = result.error)
                else UiState(status = ResourceStatus.SUCCESS, data = result.data, code = result.code)
            )
        }
    }

    /**
     * Fetches the account of the session [token] that a login or sign-up just stored; the account
     * comes on registrationResult, whose observer opens the main screen.
     */
    fun saveSessionToken(token: String) {
        viewModelScope.launch {
            registrationResult.postValue(UiState(status = ResourceStatus.LOADING))
            val result = repository.execute { getAccountDetailsCall(token) }
            registrationResult.postValue(
                when {
                    result.data is AccountResponseModel -> UiState(status = ResourceStatus.SUCCESS, data = result.data)
                    result.error != null -> UiState(status = ResourceStatus.ERROR, error = result.error)
                    else -> null
                }
            )
        }
    }

    /** Logs in with a Google account: its ID token is sent as the "google" provider's token. */
    fun saveGoogleAcProfileData(account: GoogleSignInAccount, activity: LoginActivity) {
        activity.password = "${account.idToken}"
        activity.pin = "google"
        activity.loginMethod = "with_google"
        activity.showDialog("Loading")
        activity.lifecycleScope.launch { loginUser(activity) }
    }
}
