/*
 * Gson writes a JSON object whose data array holds one child_id, id and status object per
 * schedule, under the annotated key names.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** Schedules switched on or off (PATCH controls/schedules): each by child, id and new status. */
data class UpdateToggleStateApiModel(
    @SerializedName("data") val data: List<DataItem>,
) {
    data class DataItem(
        @SerializedName("child_id") val childId: Int,
        @SerializedName("id") val id: Int,
        @SerializedName("status") val status: Int,
    )
}
