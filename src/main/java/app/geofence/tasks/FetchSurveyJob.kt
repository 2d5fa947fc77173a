package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus

import api.getSurveyCall
import app.dalnono.parental.control.parent.models.survey.SurveyResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun SurveySubmitViewModel.fetchSurveyJob(accountKey: String) {
        // No LOADING state is posted first, so observers only see the final value.
        val response = surveyRepository.execute { getSurveyCall(accountKey) }
        when (val data = response?.data) {
            is SurveyResponse -> {
                surveyResult.postValue(UiState(ResourceStatus.SUCCESS, data = data))
            }

            else -> {
                if (response?.error != null) {
                    surveyResult.postValue(UiState(ResourceStatus.ERROR, error = response.error))
                } else {
                    // Null covers both a missing response and a response with neither data nor
                    // error.
                    surveyResult.postValue(null)
                }
            }
        }
    }

/**
 * (Kept beside its task, so that it builds together with the tasks it launches.)
 * The current survey (fetchSurveyJob posts it to [surveyResult], which MainActivity reads as
 * [result]), the answers' submission and the results.
 */
class SurveySubmitViewModel : SurveyViewModel() {

    val surveyRepository = apiClient
    val surveyResult = MutableLiveData<UiState?>()
    val result = surveyResult

    /** Sends the answers ({"survey_answers": [...]}) to POST surveys/answers. */
    fun submitMultipartRequest(token: String, body: String) {
        viewModelScope.launch { SubmitJsonTask(this@SurveySubmitViewModel, token, body).run() }
    }

    /** Fetches the results of a survey ({"survey_id": n}) from POST surveys/results. */
    fun fetchSurveyResultsTask(token: String, body: String) {
        viewModelScope.launch { FetchSurveyResultsTask(this@SurveySubmitViewModel, token, body).run() }
    }
}
