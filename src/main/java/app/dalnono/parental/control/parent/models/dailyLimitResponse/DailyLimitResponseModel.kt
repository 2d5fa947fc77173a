/*
 * Holds the daily limits that Gson reads from the "daily_limits" key; the list starts empty when
 * none is given.
 */
package app.dalnono.parental.control.parent.models.dailyLimitResponse

import app.dalnono.parental.control.parent.models.DailyLimitModel

import com.google.gson.annotations.SerializedName

data class DailyLimitResponseModel(
    @SerializedName("daily_limits")
    var dailyLimits: ArrayList<DailyLimitModel> = arrayListOf(),
)
