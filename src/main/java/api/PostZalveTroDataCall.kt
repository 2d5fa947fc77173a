/*
 * Posts the app blocker's ZalveTroPostModel with the token sent as "Bearer <token>".
 */
package api

import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel

suspend fun postZalveTroDataCall(token: String, body: ZalveTroPostModel) = ApiClient.apiInterface.postZalveTroData("Bearer $token", body)
