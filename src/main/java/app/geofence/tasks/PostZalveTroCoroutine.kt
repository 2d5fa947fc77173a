/*
 * Posts a ZalveTroPostModel for a user and signals the result on alerts: true on 204, false when
 * errorInfo is set, and no post at all otherwise. The whole response is logged as JSON in every
 * case.
 */
package app.geofence.tasks

import api.postZalveTroDataCall
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import com.google.gson.Gson

class PostZalveTroCoroutine(
    private val viewModel: DeviceAvatarViewModel,
    private val userId: String,
    private val data: ZalveTroPostModel
) {
    suspend operator fun invoke() {
        val response = viewModel.apiClient.execute {
            postZalveTroDataCall(userId, data)
        }
        if (response?.responseCode?.code == 204) {
            viewModel.alerts.postValue(true)

        } else if (response?.errorInfo != null) {
            viewModel.alerts.postValue(false)
        }
        LibraryUtils.logError(viewModel.logTag, "response-> :  ${Gson().toJson(response)}")
    }
}
