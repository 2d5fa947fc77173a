/*
 * Gson writes a JSON object whose data array holds one object per place; a null status is left
 * out, since Gson skips null fields by default.
 */
package app.dalnono.parental.control.parent.models.geoFenceModels

import com.google.gson.annotations.SerializedName

/** Places switched on or off (PATCH controls/places): each by id, child and new status. */
data class GeoFenceModelStatePatch(
    @SerializedName("data") val data: List<ItemModel>,
) {
    data class ItemModel(
        @SerializedName("id") val id: Int,
        @SerializedName("child_id") val child_id: Int,
        @SerializedName("status") val status: Int?,
    )
}
