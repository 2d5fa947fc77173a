/*
 * Sends a ScheduleListModel to updateControlsSchedulesModel, with the raw token prefixed by
 * "Bearer ".
 */
package api

import app.dalnono.parental.control.parent.models.ScheduleListModel

suspend fun updateControlsSchedulesCall(token: String, requestBody: ScheduleListModel) = ApiClient.apiInterface.updateControlsSchedulesModel("Bearer $token", requestBody)
