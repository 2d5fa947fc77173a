/*
 * A Room row of the web_blocker_reborn table that Gson also fills from JSON; each row ties a url
 * and type to a child_id, with blocked and selected flags.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import app.dalnono.parental.control.parent.annotations.DoNotStrip

import com.google.gson.annotations.SerializedName

@DoNotStrip
@Entity(tableName = "web_blocker_reborn")
data class ZenvoLioListModel(

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("child_id")
    var child_id: Int? = null,

    @SerializedName("url")
    var webUrl: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("is_blocked")
    var is_blocked: Int? = null,

    @SerializedName("is_selected")
    var is_selected: Int? = 0,
)
