package app.geofence.tasks

import api.submitAnswerCall
import app.state.ResourceStatus
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRepository

class SubmitJsonTask(
    private val viewModel: SurveyViewModel,
    private val authToken: String,
    private val requestBody: String
) {
    /**
     * Success is detected only by HTTP 204; any other code without an error ends with a null post.
     */
    suspend fun run() {
        viewModel.submitResult.postValue(
            UiState(ResourceStatus.LOADING, null, null, null)
        )

        // Build request body from JSON string
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaType())

        val result = viewModel.apiClient.execute {
            submitAnswerCall(authToken, body)
        }

        // The code is checked before the error, so a 204 wins even if an error is also set.
        result?.code?.let { code ->
            if (code.code() == 204) {
                viewModel.submitResult.postValue(
                    UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, result.code)
                )
                return
            }
        }

        result?.error?.let {
            viewModel.submitResult.postValue(
                UiState(ResourceStatus.ERROR, null, it, null)
            )
            return
        }

        // fallback safety
        viewModel.submitResult.postValue(null)
    }
}

/**
 * (Kept beside its task, so that it builds together with the tasks that take it.)
 * A survey's answers (into [submitResult]) and its results (into [surveyResults]).
 */
open class SurveyViewModel : ViewModel() {

    val apiClient = ApiRepository()

    val submitResult = MutableLiveData<UiState?>()
    val surveyResults = MutableLiveData<UiState?>()
}
