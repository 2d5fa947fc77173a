/*
 * Loads the family locator list with the session token of the running application and, when it is
 * non-empty, posts it to the view model's familyLocators LiveData. Errors and failed results are
 * only logged, so observers see no change in those cases.
 */
package app.geofence.tasks

import android.util.Log
import api.getFamilyLocatorCall
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorGetModel
import app.util.AppUtils
import appcontext.AppContextProvider
import com.google.gson.Gson

/**
 * Coroutine Job: Load family locator list and post to LiveData.
 */
suspend fun loadFamilyLocatorsJob(viewModel: LocatorViewModel) {
    val apiResponse = viewModel.repository.request {
        getFamilyLocatorCall(
            AppUtils.getSessionToken(
                AppContextProvider.getApplication()
            )
        )
    }

    Log.d(viewModel.TAG, "RAW apiResponse: $apiResponse")

    val data = apiResponse?.data as? FamilyLocatorGetModel
    when {
        data != null -> {
            Log.d(viewModel.TAG, "FamilyLocatorGetModel: ${Gson().toJson(data)}")
            val locators = data.family_locators
            // A null or empty list posts nothing, so the LiveData keeps its previous value.
            if (!locators.isNullOrEmpty()) {
                viewModel.familyLocators.postValue(locators!!)
            }
        }
        apiResponse?.error != null -> {
            Log.d(viewModel.TAG, "getGeoFencingLocation: ${apiResponse?.error?.message}")
        }
        else -> {
            Log.d(viewModel.TAG, "getGeoFencingLocation: failed")
        }
    }
}
