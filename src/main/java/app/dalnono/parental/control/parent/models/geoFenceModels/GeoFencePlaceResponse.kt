package app.dalnono.parental.control.parent.models.geoFenceModels

import com.google.gson.annotations.SerializedName

/** The answer of POST and PUT controls/places: the place as the server stored it. */
data class GeoFencePlaceResponse(
    @SerializedName("place") val place: GeoFencePlacesModel? = null,
)
