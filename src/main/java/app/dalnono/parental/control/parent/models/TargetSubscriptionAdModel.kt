package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** One entry of the app-config lists review_targeting (a plan name) and review_region (a country or "all"). */
data class TargetSubscriptionAdModel(
    @SerializedName("target") val target: String? = null,
)
