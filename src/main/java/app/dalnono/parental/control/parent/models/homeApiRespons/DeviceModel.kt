package app.dalnono.parental.control.parent.models.homeApiRespons

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A child with its device, as the home data lists it and device_info stores it (keyed by child_id).
 * `timezone` and `time_zone` are two columns. Every field has a default, so DeviceModel() is an empty child.
 */
@Entity(tableName = "device_info")
data class DeviceModel(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("child_id")
    var child_id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("relationship")
    var relationship: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("age")
    var age: Int? = null,
    @SerializedName("avatar_id")
    var avatarId: Int? = null,
    @SerializedName("device")
    var device: String? = null,
    @SerializedName("plan_id")
    var planId: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("is_active")
    var isActive: Int? = null,
    @SerializedName("is_deleted")
    var isDeleted: Int? = null,
    @SerializedName("deleted_at")
    var deletedAt: String? = null,
    @SerializedName("super_user_id")
    var superUserId: Int? = null,
    @SerializedName("last_activity")
    var lastActivity: String? = null,
    @SerializedName("mdm_enrolled")
    var mdmEnrolled: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("device_id")
    var deviceId: Int? = null,
    @SerializedName("battery_status")
    var batteryStatus: String? = null,
    @SerializedName("wifi_ssid")
    var wifiSsid: String? = null,
    @SerializedName("maker")
    var maker: String? = null,
    @SerializedName("device_name")
    var deviceName: String? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("os")
    var os: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("time_zone")
    var time_zone: String? = null,
    @SerializedName("imei")
    var imei: String? = null,
    @SerializedName("version_code")
    var versionCode: String? = null,
    @SerializedName("build_version")
    var buildVersion: String? = null,
    @SerializedName("build_number")
    var build_number: String? = null
) : java.io.Serializable
