/*
 * Holds the token string that a login response returns.
 */
package app.dalnono.parental.control.parent.models

data class LoginResponseModel(
    var token: String
)
