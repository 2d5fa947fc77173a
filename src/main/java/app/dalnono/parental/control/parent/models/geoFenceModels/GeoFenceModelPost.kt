package app.dalnono.parental.control.parent.models.geoFenceModels

import com.google.gson.annotations.SerializedName

/** A new place for POST controls/places, in the JSON names of GeoFencePlacesModel. */
data class GeoFenceModelPost(
    @SerializedName("child_id") val child_id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("radius") val radius: Int? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("is_alert") val is_alert: Int? = null,
)
