/*
 * Posts a schedule list model with the token sent as "Bearer <token>" for authorization.
 */
package api

import app.dalnono.parental.control.parent.models.ScheduleListModel

suspend fun postControlsSchedulesCall(token: String, body: ScheduleListModel) =
    ApiClient.apiInterface.postControlsSchedules("Bearer $token", body)
