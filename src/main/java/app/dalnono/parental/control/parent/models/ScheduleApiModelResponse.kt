/*
 * Gson maps the JSON "schedule" object to one ScheduleListModel.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class ScheduleApiModelResponse(
    @SerializedName("schedule")
    val schedule: ScheduleListModel
)
