/*
 * Downloads the child's location history, either from a start date or in full. Each returned batch
 * is stored through InsertLocationHistoryCoroutine. During a full fetch it loops back through
 * FetchLocationStartDateCoroutine to request what follows the newest stored location. The view
 * model's isFetchingStartDate flag keeps this loop going between runs: it is set when no start
 * date is known and cleared once a reply carries no locations.
 */
package app.geofence.tasks

import android.util.Log
import androidx.lifecycle.viewModelScope
import api.getAllLocationHistoryCall
import api.getLocationHistoryByDateCall
import app.state.ApiResult
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryGetModel
import app.util.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch

class LoadLocationHistoryCoroutine(private val startDate: String, private val viewModel: LocationHistoryViewModel) {
    suspend 
    operator fun invoke() {

        val bearerToken = AppUtils.getSessionToken(MyApplicationClass.getInstance())

        var apiResponse: ApiResult?=null
        // An empty startDate, as FetchLocationStartDateCoroutine produces when nothing is stored,
        // selects the full-history call.
        if (startDate.length>0) {
            apiResponse = viewModel.repository
                .execute {
                    getLocationHistoryByDateCall(
                        bearerToken, startDate
                    )
                }
        } else {
            // No start date yet: load the whole history
            viewModel.isFetchingStartDate=true
            apiResponse =
                viewModel.repository
                    .execute {
                        getAllLocationHistoryCall(
                            bearerToken
                        )
                    }
        }

        Log.d(viewModel.tag, "apiResponse: " + Gson().toJson(apiResponse))

        if (apiResponse?.data != null) {
            val model = apiResponse.data
            // data is already non-null here, so this check passes only for a
            // LocationHistoryGetModel.
            if (model is LocationHistoryGetModel?) {
                val locations = model?.data
                if (locations != null) {
                    viewModel.viewModelScope.launch {  InsertLocationHistoryCoroutine(locations).invoke()
                    }
                }
                // The flag also stays true through the dated runs that the loop starts, so each of
                // them continues the loop.
                if(viewModel.isFetchingStartDate){
                    // More history was returned: continue from the latest stored location
                    if(!model?.data.isNullOrEmpty()){
                        viewModel.viewModelScope.launch { FetchLocationStartDateCoroutine(viewModel).invoke()
                        }
                        return
                    }
                }
                // This is reached when the reply is empty or no loop is active. The flag is
                // cleared and nothing is logged.
                viewModel.isFetchingStartDate=false
                return
            }
        }
        // This is reached when data is null or has an unexpected type. It only logs and posts no
        // LiveData.
        if (apiResponse?.error != null) {
            Log.d(viewModel.tag, "getLocationHistoryApi: " + apiResponse.error.errorMessage())
        } else {
            Log.d(viewModel.tag, "getLocationHistoryApi: failed ")
        }

    }

}
