/*
 * Billing section of the account response, holding its subscription list.
 */
package app.dalnono.parental.control.parent.models.accountApiResponse

data class Billing(
    val subscriptions: List<Subscription>
)
