/*
 * Carries the email address for a password reset request, possibly null.
 */
package app.dalnono.parental.control.parent.models

data class ForgetPasswordModel(
    var email: String? = null
)
