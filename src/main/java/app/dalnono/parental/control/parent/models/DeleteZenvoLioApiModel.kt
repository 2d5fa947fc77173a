/*
 * Gson shape for a JSON object whose data array lists entries with child_id, id, is_blocked, type
 * and url.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class DeleteZenvoLioApiModel(

    @SerializedName("data")
    val data: List<DataItem>,
) {
    /**
     * is_blocked is an Int rather than a Boolean, so it takes the JSON number unchanged.
     */
    data class DataItem(
        @SerializedName("child_id")
        val childId: Int,

        @SerializedName("id")
        val id: Int,

        @SerializedName("is_blocked")
        val is_blocked: Int,

        @SerializedName("type")
        val type: String,

        @SerializedName("url")
        val url: String,
    )
}
