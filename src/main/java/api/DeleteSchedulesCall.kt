/*
 * Sends a DeleteScheduleApiModel to deleteSchedules, so a token "abc" goes out as "Bearer abc".
 */
package api

import app.dalnono.parental.control.parent.models.DeleteScheduleApiModel

suspend fun deleteSchedulesCall(token: String, requestBody: DeleteScheduleApiModel) = ApiClient.apiInterface.deleteSchedules("Bearer $token", requestBody)
