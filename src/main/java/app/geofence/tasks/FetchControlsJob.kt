package app.geofence.tasks
import appcontext.AppContextProvider

import android.util.Log
import api.getControlsCall
import androidx.transition.o_2
import app.dalnono.parental.control.parent.models.ControlResponseModel

internal suspend fun DashboardViewModel.fetchControlsJob(accountKey: String) {
        val response = apiClient.execute { getControlsCall(accountKey) }
        when (val data = response?.data) {
            is ControlResponseModel -> {
                data.let {
                    val activity = AppContextProvider.getApplication()
                    // create the shared controls room utils once and bind it to the app database
                    if (o_2.j == null) {
                        o_2.j = o_2(21)
                        DatabaseInitializer.initDatabase(activity)
                        o_2.k = o_2.e
                    }
                    val dataList = it.controls
                    if (dataList != null) {
                        // Delete then insert makes the table mirror the latest server list. An
                        // empty list clears it, and a null list leaves the stored rows as they
                        // were.
                        o_2.k?.controlsListReportsDao?.deleteAll()
                        o_2.k?.controlsListReportsDao?.insertAll(dataList)
                    }
                }
            }
            else -> {
                // Failures are only logged. Nothing is posted, so stored controls keep their
                // previous rows.
                response?.error?.let {
                    Log.d(logTag, "getControls: ${it.message}")
                } ?: kotlin.run {
                    Log.d(logTag, "getControls: failed ")
                }
            }
        }

    }
