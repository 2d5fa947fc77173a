/*
 * Unwraps a location history response whose records arrive under a "data" key.
 */
package app.dalnono.parental.control.parent.models.locationHistory

import com.google.gson.annotations.SerializedName

data class LocationHistoryGetModel (

    @SerializedName("data") val data : List<LocationHistoryModel>
)
