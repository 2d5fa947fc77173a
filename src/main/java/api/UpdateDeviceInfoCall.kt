/*
 * Sends an UpdateDeviceProfileModel to updateDeviceInfo, where the raw token gains "Bearer " here.
 */
package api

import app.dalnono.parental.control.parent.models.UpdateDeviceProfileModel

suspend fun updateDeviceInfoCall(token: String, requestBody: UpdateDeviceProfileModel) = ApiClient.apiInterface.updateDeviceInfo("Bearer $token", requestBody)
