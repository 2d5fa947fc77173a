/*
 * Sends the ZalveTroPostModel body with the token through postZalveTroDataCall on the
 * BlockerViewModel's apiClient and posts to zalveTroResult. It posts LOADING first, then
 * SUCCESS_NO_RESPONSE with the code on a 204, ERROR with the error, or null otherwise. The whole
 * response is then logged as JSON.
 */
package app.geofence.tasks

import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.binding.util.LibraryUtils
import api.postZalveTroDataCall
import app.state.ResourceStatus
import app.state.UiState
import com.google.gson.Gson

class ZalveTroCoroutine(private val viewModel: BlockerViewModel, private val token: String, private val body: ZalveTroPostModel) {
     suspend fun execute() {
        viewModel.zalveTroResult.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val response = viewModel.apiClient.send { postZalveTroDataCall(token, body) }
        if (response?.responseCode?.code == 204) {
            viewModel.zalveTroResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    null,
                    null,
                    response.responseCode
                )
            )
        } else if (response?.error != null) {
            viewModel.zalveTroResult.postValue(
                UiState(
                    ResourceStatus.ERROR,
                    null,
                    response.error,
                    null
                )
            )
        } else {
            viewModel.zalveTroResult.postValue(null)
        }
        // Runs after whichever state was posted; Gson turns a null response into the text null.
        LibraryUtils.logError(viewModel.logTag, "response-> :  ${Gson().toJson(response)}")
    }
}
