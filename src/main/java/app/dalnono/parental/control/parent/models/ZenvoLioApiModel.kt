package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** One web-blocker entry as POST web-blocker takes it (the JSON names of ZenvoLioListModel). */
data class ZenvoLioApiModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("child_id") val child_id: Int,
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String,
    @SerializedName("is_blocked") val is_blocked: Int,
)
