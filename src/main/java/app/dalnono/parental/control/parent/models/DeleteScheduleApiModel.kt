/*
 * Gson shape for a JSON object whose data array lists entries, each holding a child_id and an id.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class DeleteScheduleApiModel(

    @SerializedName("data")
    val data: List<DataItem>,
) {
    data class DataItem(
        @SerializedName("child_id")
        val childId: Int,

        @SerializedName("id")
        val id: Int,
    )
}
