/*
 * Calls generateQrCode with only the token, which gains the "Bearer " prefix here.
 */
package api

suspend fun generateQrCodeCall(token: String) = ApiClient.apiInterface.generateQrCode("Bearer $token")
