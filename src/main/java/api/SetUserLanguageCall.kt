/*
 * Sends the same SetLanguageModel type to setUserLanguage, with a "Bearer "-prefixed token.
 */
package api

import app.dalnono.parental.control.parent.models.SetLanguageModel

suspend fun setUserLanguageCall(token: String, requestBody: SetLanguageModel) = ApiClient.apiInterface.setUserLanguage("Bearer $token", requestBody)
