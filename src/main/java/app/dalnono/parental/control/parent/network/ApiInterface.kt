/*
 * Declares the Retrofit service contract the parent-side app uses to reach its backend, with one
 * suspend method per HTTP call whose verb, path, headers and body encoding all come from
 * annotations; Retrofit generates the implementation at runtime. Every method sends the fixed
 * Accept:application/json header, and all except login, signUp and forgetPassword also take an
 * Authorization header value that the caller must supply complete, because nothing here adds a
 * prefix. Results come back wrapped in Response, so HTTP error statuses arrive as values to check,
 * while connection failures still throw from the suspending call. Request bodies are typed models,
 * caller-built RequestBody objects, form fields or multipart parts.
 */
package app.dalnono.parental.control.parent.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.models.AppIconsResponse
import app.dalnono.parental.control.parent.models.ControlResponseModel
import app.dalnono.parental.control.parent.models.DeleteScheduleApiModel
import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel
import app.dalnono.parental.control.parent.models.FeedsResponseModel
import app.dalnono.parental.control.parent.models.ForgetPasswordModel
import app.dalnono.parental.control.parent.models.GenerateQrCodeModel
import app.dalnono.parental.control.parent.models.LoginResponseModel
import app.dalnono.parental.control.parent.models.PostZenvoLioUrlApiModel
import app.dalnono.parental.control.parent.models.ScheduleApiModelResponse
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ScheduleResponseModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.SetLanguageModel
import app.dalnono.parental.control.parent.models.UpdateDeviceProfileModel
import app.dalnono.parental.control.parent.models.UpdateParentProfileModel
import app.dalnono.parental.control.parent.models.UpdateToggleStateApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioResponseModel
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsListApiModel
import app.dalnono.parental.control.parent.models.appConfigResponseModel.AppConfigResponse
import app.dalnono.parental.control.parent.models.appUsage.AppUsageResponse
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixResponse
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypeResponse
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitResponseModel
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitUpdateModel
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorGetModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelPost
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelStatePatch
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlaceResponse
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesListModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryGetModel
import app.dalnono.parental.control.parent.models.survey.SurveyResponse
import app.dalnono.parental.control.parent.models.survey.SurveyResultsResponse
import app.dalnono.parental.control.parent.models.tasks.TaskResponse
import app.dalnono.parental.control.parent.models.timezone.TimeZoneResponseModel

import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A path starting with a slash resolves against the host root and drops any path the base URL
 * carries, while a path without one is appended to the base URL's path. Both forms appear below,
 * so they reach the same place only when the base URL has no path beyond its root.
 */
interface ApiInterface {
    /**
     * Each map entry becomes a URL-encoded name=value form field. Login and signUp share
     * LoginResponseModel, so one parsing path serves both replies.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("login")
    suspend fun login(@FieldMap params: HashMap<String, String>): Response<LoginResponseModel>

    @Headers("Accept:application/json")
    @POST("generate-qr-code")
    suspend fun generateQrCode(
        @Header("Authorization") value: String
    ): Response<GenerateQrCodeModel>

    /**
     * This POST also has no body. Its leading slash sends it to the host root rather than under
     * the base URL's path.
     */
    @Headers("Accept:application/json")
    @POST("/logout")
    suspend fun logoutUser(
        @Header("Authorization") value: String
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @Multipart
    @POST("/user/profile/upload")
    suspend fun uploadProfilePicture(
        @Header("Authorization") value: String,
        @Part image: MultipartBody.Part
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @PUT("/profile")
    suspend fun updateParentProfile(
        @Header("Authorization") value: String,
        @Body requestBody: UpdateParentProfileModel
    ): Response<JsonObject>

    /**
     * With a raw RequestBody, the content type and bytes come entirely from the caller; the Accept
     * header only describes the reply.
     */
    @Headers("Accept:application/json")
    @POST("/update-push-token")
    suspend fun updatePushToken(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @PUT("/user-language")
    suspend fun setUserLanguage(
        @Header("Authorization") value: String,
        @Body setLanguageModel: SetLanguageModel
    ): Response<JsonObject>

    /**
     * This takes the same SetLanguageModel as setUserLanguage, but it sends a POST to a different
     * path instead of a PUT.
     */
    @Headers("Accept:application/json")
    @POST("/target-language")
    suspend fun setTargetLanguage(
        @Header("Authorization") value: String,
        @Body setLanguageModel: SetLanguageModel
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @POST("/in-app-review")
    suspend fun postUserInAppReview(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    /**
     * No Authorization header is sent here, and the model is serialized by the registered
     * converter.
     */
    @Headers("Accept:application/json")
    @POST("forget-password")
    suspend fun forgetPassword(@Body params: ForgetPasswordModel): Response<JsonObject>

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("signup")
    suspend fun signUp(@FieldMap params: HashMap<String, String>): Response<LoginResponseModel>

    @Headers("Accept:application/json")
    @PUT("devices/account")
    suspend fun updateDeviceInfo(
        @Header("Authorization") value: String,
        @Body updateDeviceProfileModel: UpdateDeviceProfileModel
    ): Response<JsonObject>

    /**
     * A PUT with a caller-built body to the co-parents create-password path.
     */
    @Headers("Accept:application/json")
    @PUT("/co-parents/create-password")
    suspend fun createPasswordVeldeLix(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    /**
     * The child_id value is URL-encoded and substituted for {child_id}. It is joined to the base
     * URL's path because the template has no leading slash.
     */
    @Headers("Accept:application/json")
    @DELETE("children/{child_id}")
    suspend fun removeDevice(
        @Header("Authorization") token: String,
        @Path("child_id") child_id: String
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("/app-configurations/android")
    suspend fun getAppConfigurations(
        @Header("Authorization") value: String
    ): Response<AppConfigResponse>

    @Headers("Accept:application/json")
    @GET("account")
    suspend fun getAccountDetails(
        @Header("Authorization") value: String
    ): Response<AccountResponseModel>

    @Headers("Accept:application/json")
    @GET("reports/app-usage")
    suspend fun getAppUsage(
        @Header("Authorization") value: String
    ): Response<AppUsageResponse>

    /**
     * This overload adds ?start_date=…, and the one-argument form above omits the parameter
     * entirely, leaving the range to the server. The date format is whatever the caller passes.
     */
    @Headers("Accept:application/json")
    @GET("reports/app-usage")
    suspend fun getAppUsage(
        @Header("Authorization") value: String,
        @Query("start_date") start_date: String
    ): Response<AppUsageResponse>

    @Headers("Accept:application/json")
    @GET("family-feed")
    suspend fun getFamilyFeeds(
        @Header("Authorization") value: String
    ): Response<FeedsResponseModel>

    /**
     * Same overload pattern as getAppUsage: this form adds start_date, and the other sends none.
     */
    @Headers("Accept:application/json")
    @GET("family-feed")
    suspend fun getFamilyFeeds(
        @Header("Authorization") value: String,
        @Query("start_date") start_date: String
    ): Response<FeedsResponseModel>

    /**
     * This dated overload is declared before the undated one below. Both hit the same
     * root-relative path and differ only in whether start_date is present.
     */
    @Headers("Accept:application/json")
    @GET("/reports/locations")
    suspend fun getLocationHistory(
        @Header("Authorization") value: String,
        @Query("start_date") start_date: String
    ): Response<LocationHistoryGetModel>


    @Headers("Accept:application/json")
    @GET("/reports/locations")
    suspend fun getLocationHistory(
        @Header("Authorization") value: String
    ): Response<LocationHistoryGetModel>

    /**
     * The reply is declared as String rather than JsonObject, so the registered converter must be
     * able to produce a String for this response.
     */
    @Headers("Accept:application/json")
    @POST("/controls/app-blocker")
    suspend fun postZalveTroData(
        @Header("Authorization") value: String,
        @Body params: ZalveTroPostModel
    ): Response<String>

    @Headers("Accept:application/json")
    @HTTP(method = "DELETE", path = "web-blocker", hasBody = true)
    suspend fun deleteZenvoLioData(
        @Header("Authorization") value: String,
        @Body data: DeleteZenvoLioApiModel
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("web-blocker")
    suspend fun getZenvoLioListingData(
        @Header("Authorization") value: String
    ): Response<ZenvoLioResponseModel>

    /**
     * POST to the same web-blocker path that the listing GET and the DELETE above use. As with
     * postZalveTroData, the reply is typed as String.
     */
    @Headers("Accept:application/json")
    @POST("web-blocker")
    suspend fun postZenvoLioData(
        @Header("Authorization") value: String,
        @Body params: PostZenvoLioUrlApiModel
    ): Response<String>

    @Headers("Accept:application/json")
    @GET("/reports/apps")
    suspend fun getInstalledAppsList(
        @Header("Authorization") value: String
    ): Response<InstalledAppsListApiModel>

    /**
     * POST with no body and only the token; restoreAccount below has the same shape on its own
     * path.
     */
    @Headers("Accept:application/json")
    @POST("remove-account")
    suspend fun removeAccount(
        @Header("Authorization") value: String
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @POST("restore-account")
    suspend fun restoreAccount(
        @Header("Authorization") value: String
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("controls")
    suspend fun getControls(
        @Header("Authorization") value: String
    ): Response<ControlResponseModel>

    /**
     * The reply is parsed into the same model type as the request, so whatever the server echoes
     * back is read with the request's field names.
     */
    @Headers("Accept:application/json")
    @PUT("controls")
    suspend fun setControlsData(
        @Header("Authorization") value: String,
        @Body body: SetControlFeatureApiModel
    ): Response<SetControlFeatureApiModel>

    @Headers("Accept:application/json")
    @GET("controls/daily-limit")
    suspend fun getDailyLimitData(
        @Header("Authorization") value: String
    ): Response<DailyLimitResponseModel>

    /**
     * As with setControlsData, the PUT reply is parsed into the request's own model type.
     */
    @Headers("Accept:application/json")
    @PUT("controls/daily-limit")
    suspend fun setDailyLimitData(
        @Header("Authorization") value: String,
        @Body body: DailyLimitUpdateModel
    ): Response<DailyLimitUpdateModel>

    @Headers("Accept:application/json")
    @GET("controls/tasks")
    suspend fun getDevicesTasks(
        @Header("Authorization") value: String
    ): Response<TaskResponse>

    @Headers("Accept:application/json")
    @POST("controls/tasks")
    suspend fun createDeviceTask(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @PUT("controls/tasks")
    suspend fun updateDeviceTask(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @HTTP(method = "DELETE", path = "controls/tasks", hasBody = true)
    suspend fun deleteDeviceTask(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @PATCH("controls/tasks")
    suspend fun updateToggleStatus(
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("time-zones")
    suspend fun getTimeZones(
        @Header("Authorization") value: String
    ): Response<TimeZoneResponseModel>

    @Headers("Accept:application/json")
    @GET("/family-locator")
    suspend fun getFamilyLocator(
        @Header("Authorization") value: String
    ): Response<FamilyLocatorGetModel>

    @Headers("Accept:application/json")
    @POST("/family-locator")
    suspend fun postFamilyLocator(
        @Header("Authorization") value: String,
        @Body params: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @POST("/devices/{device}/charge-device")
    suspend fun sendChargeDeviceHit(
        @Path("device") device: String,
        @Header("Authorization") value: String,
        @Body requestBody: RequestBody
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @HTTP(method = "DELETE", path = "controls/schedules", hasBody = true)
    suspend fun deleteSchedules(
        @Header("Authorization") value: String,
        @Body data: DeleteScheduleApiModel
    ): Response<JsonObject>

    /**
     * The annotations are in the reverse order from the other methods, which has no effect. This
     * GET goes to a root-relative path and carries only the token.
     */
    @GET("/user/verify-email")
    @Headers("Accept:application/json")
    suspend fun verifyUserEmail(@Header("Authorization") value: String): Response<JsonObject>

    /**
     * As in sendChargeDeviceHit, the path id is the first argument. This POST carries no body, so
     * Retrofit sends an empty one.
     */
    @Headers("Accept:application/json")
    @POST("devices/{child_id}/sos")
    suspend fun sosResponsePost(
        @Path("child_id") child_id: String,
        @Header("Authorization") value: String
    ): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("controls/schedules")
    suspend fun getControlsSchedules(@Header("Authorization") value: String): Response<ScheduleResponseModel>

    /**
     * Create and update both send a ScheduleListModel to controls/schedules and parse the reply
     * into ScheduleApiModelResponse. Only the verb, POST or PUT, tells them apart.
     */
    @Headers("Accept:application/json")
    @POST("controls/schedules")
    suspend fun postControlsSchedules(@Header("Authorization") value: String, @Body params: ScheduleListModel): Response<ScheduleApiModelResponse>

    @Headers("Accept:application/json")
    @PUT("controls/schedules")
    suspend fun updateControlsSchedulesModel(@Header("Authorization") value: String, @Body params: ScheduleListModel): Response<ScheduleApiModelResponse>

    @Headers("Accept:application/json")
    @PUT("device-activity/action-performed")
    suspend fun putActionPerformed(
        @Header("Authorization") value: String,
        @Body body: ActionPerformedApiModelPayload
    ): Response<JsonObject>

    /**
     * PATCH on the schedules path, whose reply is parsed back into the request's own
     * UpdateToggleStateApiModel type.
     */
    @Headers("Accept:application/json")
    @PATCH("controls/schedules")
    suspend fun updateToggleStateSST(@Header("Authorization") value: String, @Body params: UpdateToggleStateApiModel): Response<UpdateToggleStateApiModel>

    @Headers("Accept:application/json")
    @GET("controls/places")
    suspend fun getGeoFenceLocationList(@Header("Authorization") value: String): Response<GeoFencePlacesListModel>

    /**
     * The places methods follow the same verb-per-operation layout as tasks and schedules on a
     * single controls/places path.
     */
    @Headers("Accept:application/json")
    @POST("controls/places")
    suspend fun addGeoFenceLocationItem(@Header("Authorization") value: String, @Body params: GeoFenceModelPost): Response<GeoFencePlaceResponse>

    @Headers("Accept:application/json")
    @PUT("controls/places")
    suspend fun updateGeoFenceLocationItem(@Header("Authorization") value: String, @Body params: GeoFencePlacesModel): Response<GeoFencePlaceResponse>

    @Headers("Accept:application/json")
    @HTTP(method = "DELETE", path = "controls/places", hasBody = true)
    suspend fun removeGeoFenceLocationItem(
        @Header("Authorization") value: String,
        @Body data: RequestBody
    ): Response<String>

    /**
     * The PATCH sends a state-only model and reads the reply as a full GeoFencePlacesModel.
     */
    @Headers("Accept:application/json")
    @PATCH("controls/places")
    suspend fun stateGeoFenceLocationItem(@Header("Authorization") value: String, @Body params: GeoFenceModelStatePatch): Response<GeoFencePlacesModel>

    @Headers("Accept:application/json")
    @GET("home")
    suspend fun getHomeData(@Header("Authorization") value: String): Response<HomeResponseModel>

    /**
     * A POST is used even though this fetches data, so the request can carry a body listing what
     * to look up.
     */
    @Headers("Accept:application/json")
    @POST("app-icons")
    suspend fun getDevicesAppIcons(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<AppIconsResponse>

    /**
     * The co-parents path serves update through PUT, create through POST, listing through GET and
     * removal through a bodied DELETE. All writes use caller-built bodies.
     */
    @Headers("Accept:application/json")
    @PUT("co-parents")
    suspend fun updateVeldeLix(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    @Headers("Accept:application/json")
    @POST("co-parents")
    suspend fun createVeldeLix(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("co-parents")
    suspend fun getCoParentsList(@Header("Authorization") value: String): Response<VeldeLixResponse>

    @Headers("Accept:application/json")
    @GET("co-parents/types")
    suspend fun getVeldeLixTypes(@Header("Authorization") value: String): Response<VeldeLixTypeResponse>

    @Headers("Accept:application/json")
    @HTTP(method = "DELETE", path = "co-parents", hasBody = true)
    suspend fun deleteVeldeLix(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    @Headers("Accept:application/json")
    @POST("co-parents/resend-invitation-email")
    suspend fun resendInvitationVeldeLix(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    @Headers("Accept:application/json")
    @GET("surveys")
    suspend fun getSurvey(@Header("Authorization") value: String): Response<SurveyResponse>

    /**
     * Results are fetched with a POST so the request body can carry the caller's input, and the
     * reply is parsed into SurveyResultsResponse.
     */
    @Headers("Accept:application/json")
    @POST("surveys/results")
    suspend fun getSurveyResult(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<SurveyResultsResponse>

    @Headers("Accept:application/json")
    @POST("surveys/answers")
    suspend fun submitAnswer(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    /**
     * Complete and reject are separate PATCH subpaths. Their leading slash makes them resolve
     * against the host root, whereas controls/tasks above is appended to the base URL's path.
     */
    @Headers("Accept:application/json")
    @PATCH("/controls/tasks/complete")
    suspend fun markTaskCompleted(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    @Headers("Accept:application/json")
    @PATCH("/controls/tasks/reject")
    suspend fun markTaskReject(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>

    /**
     * POST with a caller-built body to a root-relative path. The reply is left untyped as
     * JsonObject.
     */
    @Headers("Accept:application/json")
    @POST("/approve-app")
    suspend fun setApproveAppStatus(@Header("Authorization") value: String, @Body requestBody: RequestBody): Response<JsonObject>
}
