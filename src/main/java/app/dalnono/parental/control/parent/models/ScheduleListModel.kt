/*
 * Describes one schedule both as a Gson-parsed JSON object and as a Room row in table
 * schedule_screen_reborn, so an instance read from a response can be stored locally as it is.
 * Every property is nullable and defaults to null, which gives the class a no-argument
 * constructor. JSON keys that are missing therefore leave their fields null.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

/**
 * Room generates id on insert only when it is null; an id that is already set is stored as given.
 * Weekday and status values are nullable Int columns, not Booleans.
 */
@DoNotStrip
@Entity(tableName = "schedule_screen_reborn")
data class ScheduleListModel(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("child_id")
    var child_id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("function")
    var function: String? = null,
    @SerializedName("mdm_payload")
    var mdm_payload: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("start_time")
    var start_time: String? = null,
    @SerializedName("end_time")
    var end_time: String? = null,
    @SerializedName("is_monday")
    var is_monday: Int? = null,
    @SerializedName("is_tuesday")
    var is_tuesday: Int? = null,
    @SerializedName("is_wednesday")
    var is_wednesday: Int? = null,
    @SerializedName("is_thursday")
    var is_thursday: Int? = null,
    @SerializedName("is_friday")
    var is_friday: Int? = null,
    @SerializedName("is_saturday")
    var is_saturday: Int? = null,
    @SerializedName("is_sunday")
    var is_sunday: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("is_predefined")
    var is_predefined: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
)
