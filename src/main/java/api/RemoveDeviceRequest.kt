/*
 * Calls removeDevice with the Bearer-prefixed token and passes the given deviceId unchanged.
 */
package api

class RemoveDeviceRequest (private val token: String,private val deviceId:String) {
    suspend operator fun invoke() = ApiClient.apiInterface.removeDevice("Bearer $token",deviceId)
}
