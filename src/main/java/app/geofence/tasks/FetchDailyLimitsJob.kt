package app.geofence.tasks
import appcontext.AppContextProvider

import android.util.Log
import api.getDailyLimitDataCall
import androidx.transition.o_2
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitResponseModel

internal suspend fun DashboardViewModel.fetchDailyLimitsJob(accountKey: String) {
        val response = apiClient.execute { getDailyLimitDataCall(accountKey) }
        when (val data = response?.data) {
            is DailyLimitResponseModel -> {
                data.let {
                    val activity = AppContextProvider.getApplication()
                    // create the shared daily limit room utils once and bind it to the app database
                    if (o_2.l == null) {
                        o_2.l = o_2(22)
                        DatabaseInitializer.initDatabase(activity)
                        o_2.m = o_2.e
                    }
                    val dataList = it.dailyLimits
                    if (dataList != null) {
                        // Delete then insert replaces all stored limits with the server list. An
                        // empty list clears them, and a null dailyLimits keeps the old rows.
                        o_2.m?.dailyLimitModelDao?.deleteAll()
                        o_2.m?.dailyLimitModelDao?.insertAll(dataList)
                    }
                }
            }
            else -> {
                // Errors are only logged and no UI state is posted, so callers cannot tell a
                // failed refresh from a successful one.
                response?.error?.let {
                    Log.d(logTag, "getGeoFencingLocation: ${it.message}")
                } ?: kotlin.run {
                    Log.d(logTag, "getGeoFencingLocation: failed ")
                }
            }
        }

    }
