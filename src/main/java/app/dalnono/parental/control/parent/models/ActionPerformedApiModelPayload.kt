/*
 * Gson body that wraps a list of activity entries under the device_activities key; the list starts
 * empty.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class ActionPerformedApiModelPayload(
    @SerializedName("device_activities") var device_activities: ArrayList<ActionPerformedApiModel> = ArrayList()
)
