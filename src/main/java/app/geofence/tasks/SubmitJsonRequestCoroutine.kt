/*
 * Posts a JSON body through createPasswordVeldeLixCall for DeviceViewModel and reports the steps
 * on submitJsonResult. LOADING comes first. Then a 204 reply gives SUCCESS_NO_RESPONSE with its
 * response code, a reply with an error gives ERROR, and anything else gives null. invoke returns
 * nothing, so the LiveData is the only channel for the outcome.
 */
package app.geofence.tasks

import api.createPasswordVeldeLixCall
import app.state.ErrorInfo
import app.state.ResourceStatus
import app.state.ResponseCode
import app.state.UiState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitJsonRequestCoroutine(private val viewModel: DeviceViewModel, private val token: String, private val jsonBody: String) {
    suspend 
    operator fun invoke() {
        
        // Because postValue coalesces, a quick reply can overwrite LOADING before the main thread
        // delivers it.
        viewModel.submitJsonResult.postValue(
            UiState(
                ResourceStatus.LOADING,
                null,
                null,
                null
            )
        )

        val body: RequestBody =
            jsonBody.toRequestBody( "application/json; charset=utf-8".toMediaTypeOrNull())
        // The call is wrapped in a suspend lambda so that repository.execute runs it and turns its
        // response into a result.
        val call = suspend { createPasswordVeldeLixCall(token, body) }
        val result = viewModel.repository.execute(call)

        // A success status other than 204, such as 200 or 201, is not taken as success here.
        if (result?.code?.statusCode()==204) {

            // 204: success without a response body
            viewModel.submitJsonResult.postValue(
                UiState(
                    ResourceStatus.SUCCESS_NO_RESPONSE,
                    null,
                    null,
                    result?.code?:ResponseCode(0)
                )
            )
        } else {
            if (result?.error != null) {

                viewModel.submitJsonResult.postValue(
                    UiState(
                        ResourceStatus.ERROR,
                        null,
                        result?.error?:ErrorInfo(0),
                        null
                    )
                )
            } else {
                // The null post covers a null result and a non-204 reply with no error set.
                viewModel.submitJsonResult.postValue(null)
            }
        }
    }

}
