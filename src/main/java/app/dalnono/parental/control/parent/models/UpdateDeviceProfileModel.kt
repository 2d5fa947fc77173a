package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** A child's profile as the edit-device screen sends it to PUT devices/account. */
data class UpdateDeviceProfileModel(
    @SerializedName("child_id") val child_id: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("time_zone") val time_zone: String?,
    @SerializedName("dob") val dob: String,
)
