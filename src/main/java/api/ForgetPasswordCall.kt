/*
 * Sends a ForgetPasswordModel straight to forgetPassword, with no token at all.
 */
package api

import app.dalnono.parental.control.parent.models.ForgetPasswordModel

suspend fun forgetPasswordCall(params: ForgetPasswordModel) =
    ApiClient.apiInterface.forgetPassword(params)
