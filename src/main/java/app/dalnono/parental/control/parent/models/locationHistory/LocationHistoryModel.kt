/*
 * Each location record is both an item parsed from the API by Gson and a Room row in the
 * location_records table.
 */
package app.dalnono.parental.control.parent.models.locationHistory

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "location_records")
data class LocationHistoryModel (

    @PrimaryKey(autoGenerate = false) val id: Int,

    @SerializedName("child_id")
    var child_id:Int?=null,

    @SerializedName("address")
    val address: String?,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("accuracy")
    val accuracy: Int?,

    @SerializedName("speed")
    val speed: Double?,

    @SerializedName("distance")
    val distance: Double?,

    @SerializedName("start_trip")
    var start_trip:Int?=null,

    @SerializedName("type")
    val type: String?,

    @SerializedName("time")
    val time: String,

    @SerializedName("created_at")
    var createdAt: String?,

    @SerializedName("trip")
    val trip: String?,
)
