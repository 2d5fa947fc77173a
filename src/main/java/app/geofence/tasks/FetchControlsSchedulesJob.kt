/*
 * Fetches the account's control schedules and, on a ScheduleResponseModel body, hands them to
 * saveSchedulesJob; other results are only logged.
 */
package app.geofence.tasks

import android.util.Log
import api.getControlsSchedulesCall
import app.dalnono.parental.control.parent.models.ScheduleResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardViewModel.fetchControlsSchedulesJob(accountKey: String) {
        val response = apiClient.execute { getControlsSchedulesCall(accountKey) }
        when (val data = response?.data) {
            is ScheduleResponseModel -> {
                data.let {
                    // The database setup and save run on Dispatchers.IO, and this call suspends
                    // until the save has finished.
                    withContext(Dispatchers.IO) {
                        saveSchedulesJob(it)
                    }
                }
            }
            else -> {
                response?.error?.let {
                    Log.d(logTag, "getControlsSchedules: ${it.message}")
                } ?: kotlin.run {
                    Log.d(logTag, "getControlsSchedules: failed ")
                }
            }
        }

    }
