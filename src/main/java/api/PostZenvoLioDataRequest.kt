/*
 * When invoked, suspends while sending a PostZenvoLioUrlApiModel to postZenvoLioData with the
 * token prefixed by "Bearer ".
 */
package api

import app.dalnono.parental.control.parent.models.PostZenvoLioUrlApiModel

class PostZenvoLioDataRequest (private val token: String, private val model: PostZenvoLioUrlApiModel) {
    suspend operator fun invoke() = ApiClient.apiInterface.postZenvoLioData("Bearer $token",model)
}
