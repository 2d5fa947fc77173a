package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** The parent's profile as the edit screen sends it to PUT /profile. */
data class UpdateParentProfileModel(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("language") val language: String,
)
