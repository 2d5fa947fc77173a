/*
 * Holds one control setting for a child, stored by Room in the controls_reborn table and read from
 * or written to JSON by Gson under the same snake_case keys.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so id can stay null on insert and Room generates
 * it, and any JSON key that is absent leaves its field null.
 */
@DoNotStrip
@Entity(tableName = "controls_reborn")
data class ControlsListModel(

    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    @SerializedName("child_id")
    var child_id: Int? = null,

    @SerializedName("super_user_id")
    var super_user_id: Int? = null,

    @SerializedName("feature_id")
    var feature_id: Int? = null,

    @SerializedName("identifier")
    var identifier: String? = null,

    @SerializedName("state")
    var state: Int? = null,

    @SerializedName("value")
    var value: String? = null,
)
