/*
 * Posts the survey answers in body with a "Bearer "-prefixed token.
 */
package api

import okhttp3.RequestBody

suspend fun getSurveyResultCall(token: String, body: RequestBody) = ApiClient.apiInterface.getSurveyResult("Bearer $token", body)
