/*
 * Holds one subscription record whose property names match the JSON keys directly, as no
 * @SerializedName mappings are given.
 */
package app.dalnono.parental.control.parent.models.accountApiResponse

data class Subscription(
    val created_at: String,
    val end_date: String,
    val id: Int,
    val plan: String,
    val product: String,
    val psp: String,
    val start_date: String,
    val status: Int,
    val subscription_id: String,
)
