package app.geofence.tasks
import app.state.UiState
import app.state.ResourceStatus

import api.getSurveyCall
import app.dalnono.parental.control.parent.models.survey.SurveyResponse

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
