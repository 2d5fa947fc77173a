/*
 * Gson reads the JSON "time_zones" array into this list; a missing key leaves it empty, because
 * the default values give the class a no-argument constructor.
 */
package app.dalnono.parental.control.parent.models.timezone

import com.google.gson.annotations.SerializedName

data class TimeZoneResponseModel(
    @SerializedName("time_zones")
    var timeZones: ArrayList<TimeZones> = arrayListOf()
)
