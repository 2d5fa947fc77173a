/*
 * Describes one user-journey record that Room stores as a row of the user_journey_track table and
 * that Gson reads and writes under the SerializedName keys. Each record holds an owner email and
 * user_id, two visit counters, per-report visit flags, per-alert flags and a created_at string,
 * all nullable.
 */
package app.dalnono.parental.control.parent.models.userJourney

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

@DoNotStrip
@Entity(tableName = "user_journey_track")
data class UserJourneyModel(

    @SerializedName("sessionCount")
    @PrimaryKey(autoGenerate = true)
    var sessionCount: Int? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("user_id")
    val user_id: String? = null,

    @SerializedName("reportsVisitCounts")
    val reportsVisitCounts: Int? = null,

    @SerializedName("familyFeedsActivities")
    val familyFeedsActivities: Int? = null,

    @SerializedName("appUsageReportsVisit")
    val appUsageReportsVisit: Boolean? = null,

    @SerializedName("installAppsReportsVisit")
    val installAppsReportsVisit: Boolean? = null,

    @SerializedName("smsReportsVisit")
    val smsReportsVisit: Boolean? = null,

    @SerializedName("callHistoryReportsVisit")
    val callHistoryReportsVisit: Boolean? = null,

    @SerializedName("locationHistoryReportsVisit")
    val locationHistoryReportsVisit: Boolean? = null,

    @SerializedName("sst_running_alert")
    val sst_running_alert: Boolean? = null,

    @SerializedName("sos_alert")
    val sos_alert: Boolean? = null,

    @SerializedName("family_pause_running_alert")
    val family_pause_running_alert: Boolean? = null,

    @SerializedName("app_blocker_alert")
    val app_blocker_alert: Boolean? = null,

    @SerializedName("battery_low_alert")
    val battery_low_alert: Boolean? = null,

    @SerializedName("geo_fence_alert")
    val geo_fence_alert: Boolean? = null,

    @SerializedName("task_alert")
    val task_alert: Boolean? = null,

    @SerializedName("child_tracker")
    val child_tracker: Boolean? = null,

    @SerializedName("created_at")
    var created_at: String? = null
)
