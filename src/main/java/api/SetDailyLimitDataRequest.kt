/*
 * A suspending wrapper that sends a DailyLimitUpdateModel to setDailyLimitData, with "Bearer " put
 * before the raw token it was given.
 */
package api

import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitUpdateModel

class SetDailyLimitDataRequest (private val token: String, private val model: DailyLimitUpdateModel) {
    suspend operator fun invoke() = ApiClient.apiInterface.setDailyLimitData("Bearer $token",model)
}
