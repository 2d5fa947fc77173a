/*
 * Holds one installed app's record in a single object that serves as both the Gson mapping for
 * JSON and the Room row in the installed_apps table. The JSON keys differ from most Kotlin
 * property names, so a key is matched through its SerializedName and not through the property
 * name. Yes/no flags such as is_blacklisted, uninstalled and deleted are stored as Int rather than
 * Boolean. Each weekday has a pair of fields, one for the limit and one for the remaining limit.
 */
package app.dalnono.parental.control.parent.models.zalveTroModels

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

/**
 * Room does not generate the primary key, so installedapp_id must be filled from the JSON "id"
 * before a row is stored. Every constructor parameter has a default, which gives the class a
 * no-argument constructor; a key missing from the JSON therefore leaves its field at null, or at 0
 * for is_selected and is_monitor. The fields category_count and is_selected have no
 * SerializedName, so Gson matches them by their property names.
 */
@DoNotStrip
@Entity(tableName = "installed_apps")
data class InstalledAppsModel(

    @SerializedName("id")
    @PrimaryKey(autoGenerate = false)
    var installedapp_id: Int? = null,

    @SerializedName("name")
    var app_name: String? = null,

    @SerializedName("package_name")
    var app_package_name: String? = null,

    @SerializedName(value = "icon_url")
    var icon_url: String? = null,

    @SerializedName(value = "size")
    var size: Long? = null,

    @SerializedName(value = "is_blacklisted")
    var is_blacklisted: Int? = null,

    @SerializedName(value = "category")
    var app_category: String? = null,

    @SerializedName("child_id")
    var child_id: Int? = null,

    @SerializedName("super_user_id")
    var super_user_id: Int? = null,

    @SerializedName("is_daily_limit")
    var in_daily_limit: Int? = null,

    @SerializedName("is_app_limit")
    var app_limit: Int? = null,

    @SerializedName("icon")
    var app_icon: String? = null,

    @SerializedName("is_uninstalled")
    var uninstalled: Int? = null,

    @SerializedName("monday_limit")
    var monday: Int? = null,

    @SerializedName("monday_remaining_limit")
    var monday_remaining_limit: Int? = null,

    @SerializedName("tuesday_limit")
    var tuesday: Int? = null,

    @SerializedName("tuesday_remaining_limit")
    var tuesday_remaining_limit: Int? = null,


    @SerializedName("wednesday_limit")
    var wednesday: Int? = null,

    @SerializedName("wednesday_remaining_limit")
    var wednesday_remaining_limit: Int? = null,

    @SerializedName("thursday_limit")
    var thursday: Int? = null,

    @SerializedName("thursday_remaining_limit")
    var thursday_remaining_limit: Int? = null,


    @SerializedName("friday_limit")
    var friday: Int? = null,

    @SerializedName("friday_remaining_limit")
    var friday_remaining_limit: Int? = null,


    @SerializedName("saturday_limit")
    var saturday: Int? = null,

    @SerializedName("saturday_remaining_limit")
    var saturday_remaining_limit: Int? = null,

    @SerializedName("sunday_limit")
    var sunday: Int? = null,

    @SerializedName("sunday_remaining_limit")
    var sunday_remaining_limit: Int? = null,

    @SerializedName("created_at")
    var date_created: String? = null,

    @SerializedName("updated_at")
    var date_modified: String? = null,

    @SerializedName("is_deleted")
    var deleted: Int? = null,

    var category_count: Int? = null,

    @SerializedName(value = "install_time")
    var apps_time: String? = null,

    var is_selected: Int? = 0,

    @SerializedName("is_social_monitoring")
    var is_monitor: Int? = 0



)
