/*
 * Fetches the account's controls and replaces the locally stored copy with them. On a
 * ControlResponseModel body it sets up the shared ControlsListRoomUtils instance and database on
 * first use, then clears the controls table and inserts the new list. Any other result is only
 * logged, and nothing is posted to LiveData.
 */
package app.geofence.tasks
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import database.DatabaseInitializer
import appcontext.AppContextProvider

import android.util.Log
import api.getControlsCall
import app.dalnono.parental.control.parent.models.ControlResponseModel

internal suspend fun DashboardViewModel.fetchControlsJob(accountKey: String) {
        val response = apiClient.execute { getControlsCall(accountKey) }
        when (val data = response?.data) {
            is ControlResponseModel -> {
                data.let {
                    val activity = AppContextProvider.getApplication()
                    // create the shared controls room utils once and bind it to the app database
                    if (ControlsListRoomUtils.instance == null) {
                        ControlsListRoomUtils.instance = ControlsListRoomUtils()
                        DatabaseInitializer.initDatabase(activity)
                        ControlsListRoomUtils.database = DatabaseInitializer.database
                    }
                    val dataList = it.controls
                    // A null list leaves the stored controls untouched, while an empty list still
                    // clears them because deleteAll runs before insertAll.
                    if (dataList != null) {
                        ControlsListRoomUtils.database?.controlsListReportsDao?.deleteAll()
                        ControlsListRoomUtils.database?.controlsListReportsDao?.insertAll(dataList)
                    }
                }
            }
            else -> {
                // The ?: run branch logs a generic failure when there is no error object, which
                // includes a null response.
                response?.error?.let {
                    Log.d(logTag, "getControls: ${it.message}")
                } ?: kotlin.run {
                    Log.d(logTag, "getControls: failed ")
                }
            }
        }

    }
