/*
 * Gson model for one device activity entry: a required numeric id, plus an optional status and an
 * optional package name.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class ActionPerformedApiModel(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String? = null,
    @SerializedName("package_name") val package_name: String? = null,
)
