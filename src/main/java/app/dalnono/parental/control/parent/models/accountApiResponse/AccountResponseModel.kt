/*
 * Gson target that groups an account's billing, email status and profile sections.
 */
package app.dalnono.parental.control.parent.models.accountApiResponse

data class AccountResponseModel(
    val billing: Billing,
    val email_status: EmailStatus,
    val profile: Profile
)
