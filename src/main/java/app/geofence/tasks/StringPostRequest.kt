package app.geofence.tasks

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import api.CreateVeldeLixRequest
import app.state.ResourceStatus
import app.state.UiState
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.updateVeldeLixCall
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.models.veldeLix.ParentContactsSectionModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import kotlinx.coroutines.launch

class StringPostRequest(
    private val viewModel: VeldeLixViewModel,
    private val authToken: String,
    private val body: String
) {
    suspend fun run() {
        viewModel.liveData.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        // The body string is sent unchanged as JSON text.
        val response = viewModel.repository.execute {
            CreateVeldeLixRequest(
                authToken,
                body.toRequestBody("application/json; charset=utf-8".toMediaType())
            )()
        }
        // Only 204 is success, posted with the response code and no data. Otherwise a present
        // error is posted; with neither, the observer gets null.
        when {
            response?.code?.statusCode == 204 -> viewModel.liveData.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, response?.code)
            )
            response?.error != null -> viewModel.liveData.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.liveData.postValue(null)
        }
    }
}

/**
 * (Kept beside its task, so that it builds together with the tasks it launches.)
 * One co-parent: adding or updating it (states in [liveData]), reloading the list after a save,
 * revoking and resending its invitation, and the rows of its details screen.
 */
class VeldeLixViewModel : DeviceViewModel() {

    val liveData = MutableLiveData<UiState?>()

    /** The details rows of the co-parent shown (name, phone, birthday, type, e-mail, invitation e-mail) */
    val detailsItems = MutableLiveData<List<ParentContactsSectionModel>>()
    val veldeLixData = detailsItems
    val errorMessage = MutableLiveData<String>()
    private var veldeLix: VeldeLixModel? = null

    /** Reloads the co-parents (into veldeLixResult) after one was added or updated. */
    fun fetchVeldeLixById(token: String) {
        viewModelScope.launch { FetchVeldeLixCoroutine(this@VeldeLixViewModel, token)() }
    }

    fun sendVeldeLixRequest(token: String, body: String) {
        viewModelScope.launch { SendRequestCoroutine(this@VeldeLixViewModel, token, body)() }
    }

    fun submitLocationRequest(token: String, body: String) {
        viewModelScope.launch { SubmitLocationRequestCoroutine(this@VeldeLixViewModel, token, body)() }
    }

    fun setDetailsData(model: VeldeLixModel) {
        veldeLix = model
        detailsItems.value = listOf(
            ParentContactsSectionModel("Name", model.name), ParentContactsSectionModel("Phone", model.phone),
            ParentContactsSectionModel("Birthday", model.birthday), ParentContactsSectionModel("Type", model.veldeLixTypeId?.toString()),
            ParentContactsSectionModel("Email", model.email), ParentContactsSectionModel("Invitation", model.email)
        )
    }

    fun getVeldeLixName(): String = veldeLix?.name ?: ""

    /** Opens the editor for the co-parent shown. */
    fun openEditContactScreen(activity: Activity, item: ParentContactsSectionModel) {
        activity.startActivity(Intent(activity, EditVeldeLixActivity::class.java).putExtra("careTakerId", veldeLix?.id ?: -1))
    }

    /** Opens a mail app addressed to the row's e-mail. */
    fun openEmailApp(activity: Activity, item: ParentContactsSectionModel) {
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (item.value ?: ""))))
        } catch (e: ActivityNotFoundException) {
            errorMessage.value = "No e-mail app found"
        }
    }
}

/** Sends an edited co-parent (PUT co-parents); its states go to [VeldeLixViewModel.liveData] as StringPostRequest's do. */
class UpdateVeldeLixRequest(
    private val viewModel: VeldeLixViewModel,
    private val authToken: String,
    private val body: String
) {
    suspend fun run() {
        viewModel.liveData.postValue(UiState(ResourceStatus.LOADING, null, null, null))
        val response = viewModel.repository.execute {
            updateVeldeLixCall(authToken, body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        when {
            response.code?.statusCode == 204 -> viewModel.liveData.postValue(
                UiState(ResourceStatus.SUCCESS_NO_RESPONSE, null, null, response.code)
            )
            response.error != null -> viewModel.liveData.postValue(
                UiState(ResourceStatus.ERROR, null, response.error, null)
            )
            else -> viewModel.liveData.postValue(null)
        }
    }
}
