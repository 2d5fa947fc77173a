/*
 * Holds one configuration entry that Room stores as a row in the app_config table and Gson reads
 * from JSON, where each JSON key matches the snake_case property name.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent JSON keys stay null, and Room generates
 * id on insert while it is null.
 */
@Entity(tableName = "app_config")
data class AppConfigModel(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    @SerializedName("display_name")
    var display_name: String? = null,

    @SerializedName("config_key")
    var config_key: String? = null,

    @SerializedName("config_value")
    var config_value: String? = null,

    @SerializedName("agent")
    var agent: String? = null,

    @SerializedName("active")
    var active: Int? = null,

    @SerializedName("created_at")
    var created_at: String? = null,

    @SerializedName("updated_at")
    var updated_at: String? = null,
)
