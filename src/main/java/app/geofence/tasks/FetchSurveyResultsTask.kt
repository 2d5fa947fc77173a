/*
 * Posts survey results for a JSON query to SurveyViewModel.surveyResults. The state starts at
 * LOADING and then becomes SUCCESS with the parsed response, ERROR with the server error, or null
 * when neither arrives.
 */
package app.geofence.tasks

import api.getSurveyResultCall
import app.dalnono.parental.control.parent.models.survey.SurveyResultsResponse
import app.state.ResourceStatus
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FetchSurveyResultsTask(
    private val viewModel: SurveyViewModel,
    private val authToken: String,
    private val requestBody: String
) {
    suspend fun run() {
        viewModel.surveyResults.postValue(
            UiState(ResourceStatus.LOADING, null, null, null)
        )

        // Build request body from JSON string
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaType())

        // The data check runs before the error check, so a result holding a SurveyResultsResponse
        // is reported as SUCCESS even if an error is also set.
        val result = viewModel.apiClient.execute {
            getSurveyResultCall(authToken, body)
        }

        (result?.data as? SurveyResultsResponse)?.let { response ->
            viewModel.surveyResults.postValue(
                UiState(ResourceStatus.SUCCESS, response, null, null)
            )
            return
        }

        result?.error?.let {
            viewModel.surveyResults.postValue(
                UiState(ResourceStatus.ERROR, null, it, null)
            )
            return
        }

        // fallback safety
        viewModel.surveyResults.postValue(null)
    }
}
