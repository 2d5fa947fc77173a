/*
 * Calls sendChargeDeviceHit with deviceId first, then the Bearer-prefixed token, then the payload.
 * Unlike the other classes here, the constructor takes deviceId before the token.
 */
package api

import okhttp3.RequestBody

class SendChargeDeviceHitRequest (private val deviceId: String, private val token: String,
                                  private val payload:RequestBody) {

    suspend operator fun invoke() = ApiClient.apiInterface.sendChargeDeviceHit(deviceId, "Bearer $token", payload)
}
