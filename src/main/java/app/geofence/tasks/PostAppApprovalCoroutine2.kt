/*
 * Sends an approve or disapprove decision for an app to the server and reports the outcome as a
 * boolean on the view model's alerts LiveData. The caller supplies JSON text, which is wrapped as
 * a UTF-8 JSON request body and sent with the session token read from the context. Codes 200 and
 * 204 post true, and every other outcome posts false, whether or not errorInfo is present.
 */
package app.geofence.tasks

import android.content.Context
import android.util.Log
import api.SetApproveAppStatusRequest
import app.util.AppUtils
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// Posts the app approve or disapprove API call

class PostAppApprovalCoroutine2(
    private val viewModel: DeviceAvatarViewModel,
    private val requestBody: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        Log.d(
            viewModel.logTag,
            "postAppApproval: Initiating API call with params=$requestBody"
        )
        // The token is read on each call, so the request uses whatever session is stored at that
        // moment.
        val conservedSession = AppUtils.getSessionToken(context)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val stateBody = requestBody.toRequestBody(mediaType)

        Log.d(
            "AppAlertViewModelLoggerTag", "postInstallAppApproval: $requestBody"
        )
        val state = viewModel.apiClient.execute {
            SetApproveAppStatusRequest(conservedSession, stateBody)()
        }
        Log.d(
            viewModel.logTag,
            "postAppApproval: API Response received (ViewModel): ${Gson().toJson(state)}"
        )

        // A null state gives a null code and lands in the else branch. For example, code 500
        // without errorInfo is logged at error level and still posts false.
        when (state?.responseCode?.code) {
            204, 200 -> {
                // Successful or empty success state
                Log.d(
                    viewModel.logTag,
                    "postAppApproval: SUCCESS condition met. Response Code: ${state?.responseCode?.code}"
                )
                viewModel.alerts.postValue(true)
                Log.d(
                    viewModel.logTag,
                    "postAppApproval: backResponse.postValue(true) called."
                )
            }

            else -> {
                if (state?.errorInfo != null) {
                    Log.d(
                        viewModel.logTag,
                        "postAppApproval: ERROR condition met. Error: ${state?.errorInfo}"
                    )
                    viewModel.alerts.postValue(false)
                    Log.d(
                        viewModel.logTag,
                        "postAppApproval: backResponse.postValue(false) called."
                    )
                } else {
                    // This case means the response code was neither 204/200 nor had an error.
                    Log.e(
                        viewModel.logTag,
                        "postAppApproval: UNEXPECTED API RESPONSE STATE. Neither expected success (204/200 with emptySuccess) nor error path met. Full response: ${
                            Gson().toJson(state)
                        }"
                    )
                    // Observers cannot tell this case from an explicit error, since both post
                    // false.
                    viewModel.alerts.postValue(false) // Treat as failure
                }
            }
        }
    }
}
