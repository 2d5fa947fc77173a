/*
 * Gson writes a JSON object whose data array holds one id and child_id pair per place.
 */
package app.dalnono.parental.control.parent.models.geoFenceModels

import com.google.gson.annotations.SerializedName

/** Places to delete (DELETE controls/places): each by id and child. */
data class GeoFencePlacesModelDell(
    @SerializedName("data") val data: List<ItemModel>,
)

/**
 * Top-level in the package; GeoFenceModelStatePatch has its own nested ItemModel.
 */
data class ItemModel(
    @SerializedName("id") val id: Int,
    @SerializedName("child_id") val child_id: Int,
)
