/*
 * Immutable record of one family feed entry, covering location, app, task and schedule events in a
 * single flat shape; only the nullable fields may be absent.
 */
package app.dalnono.parental.control.parent.models

/**
 * Coordinates, speed, percent and times are kept as strings, so callers must parse them; task_id
 * is the only numeric field.
 */
data class FamilyFeedSubDataModel(
    val accuracy: String,
    val location: String,
    val body: String,
    val place_id: String,
    val device_id: String,
    val device_name: String?,
    val current_speed: String,
    val subtype: String,
    val latitude: String,
    val longitude: String,
    val push_time: String,
    val place_name: String?,
    val rule_name: String,
    val percent: String?,
    val title: String,
    val app_name: String?,
    val package_name: String?,
    val type: String,
    val requested_time: String,
    val start_time: String,
    val end_time: String,
    val task_name: String,
    val task_id: Int,
    val icon: String,
    val address: String,
    val schedule_name: String,
    val schedule_id: String,
    val app_icon: String,
    val device_avatar:String,
    val parent_name:String?,
    val list_items:String
)
