/*
 * Fetches the account's daily limits and mirrors them into the local database. It sets up the
 * shared DailyLimitRoomUtils instance and database on first use, then deletes all stored limits
 * and inserts the new list. Non-matching results are only logged, and nothing is posted to
 * observers. Unlike the schedules fetch, the database work runs on the caller's dispatcher.
 */
package app.geofence.tasks
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.database.roomUtils.DailyLimitRoomUtils
import appcontext.AppContextProvider

import android.util.Log
import api.getDailyLimitDataCall
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitResponseModel

internal suspend fun DashboardViewModel.fetchDailyLimitsJob(accountKey: String) {
        val response = apiClient.execute { getDailyLimitDataCall(accountKey) }
        when (val data = response?.data) {
            is DailyLimitResponseModel -> {
                data.let {
                    val activity = AppContextProvider.getApplication()
                    // create the shared daily limit room utils once and bind it to the app database
                    if (DailyLimitRoomUtils.instance == null) {
                        DailyLimitRoomUtils.instance = DailyLimitRoomUtils()
                        DatabaseInitializer.initDatabase(activity)
                        DailyLimitRoomUtils.database = DatabaseInitializer.database
                    }
                    val dataList = it.dailyLimits
                    // A null dailyLimits keeps the stored rows, but a non-null list, even an empty
                    // one, replaces them wholesale.
                    if (dataList != null) {
                        DailyLimitRoomUtils.database?.dailyLimitModelDao?.deleteAll()
                        DailyLimitRoomUtils.database?.dailyLimitModelDao?.insertAll(dataList)
                    }
                }
            }
            else -> {
                response?.error?.let {
                    Log.d(logTag, "getGeoFencingLocation: ${it.message}")
                } ?: kotlin.run {
                    Log.d(logTag, "getGeoFencingLocation: failed ")
                }
            }
        }

    }
