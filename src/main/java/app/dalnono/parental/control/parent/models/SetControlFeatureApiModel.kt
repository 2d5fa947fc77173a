/*
 * Carries the child, feature, identifier and integer state, which Gson writes under snake_case
 * keys.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/**
 * value defaults to null, and Gson leaves null fields out unless serializeNulls is enabled.
 */
data class SetControlFeatureApiModel(
    @SerializedName("child_id") val childId: String,
    @SerializedName("feature_id") val featureId: String,
    @SerializedName("identifier") val identifier: String,
    @SerializedName("state") val state: Int,
    @SerializedName("value") val value: String? = null

)
