/*
 * Fetches the survey, prefixing the token with "Bearer " for authorization.
 */
package api

suspend fun getSurveyCall(token: String) = ApiClient.apiInterface.getSurvey("Bearer $token")
