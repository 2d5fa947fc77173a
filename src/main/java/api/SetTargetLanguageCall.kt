/*
 * Sends a SetLanguageModel to setTargetLanguage, so pass the token without the Bearer prefix.
 */
package api

import app.dalnono.parental.control.parent.models.SetLanguageModel

suspend fun setTargetLanguageCall(token: String, requestBody: SetLanguageModel) = ApiClient.apiInterface.setTargetLanguage("Bearer $token", requestBody)
