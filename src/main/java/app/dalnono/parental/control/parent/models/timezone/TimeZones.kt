/*
 * Gson fills one time-zone entry from the JSON keys id, time_offset and time_zone, and any key
 * that is absent stays null.
 */
package app.dalnono.parental.control.parent.models.timezone

import com.google.gson.annotations.SerializedName

data class TimeZones(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("time_offset")
    var timeOffset: String? = null,
    @SerializedName("time_zone")
    var timeZone: String? = null
)
