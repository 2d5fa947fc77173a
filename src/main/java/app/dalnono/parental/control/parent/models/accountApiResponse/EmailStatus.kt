/*
 * Account email delivery status; the bounce details and verification time may be null, but the
 * counts may not.
 */
package app.dalnono.parental.control.parent.models.accountApiResponse

data class EmailStatus(
    val bounce_reason: String?,
    val bounce_type: String?,
    val email_bounce: Int,
    val email_complaints: Int,
    val email_unsubscribed: Int,
    val email_verified_at: String?
)
