/*
 * Holds one family feed entry, stored as a row of the Room table family_feeds and mapped to and
 * from JSON by Gson under the names given.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

@DoNotStrip
@Entity(tableName = "family_feeds")
data class FamilyFeedsModel(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("db_id")
    var db_id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("child_id")
    val child_id: Int? = null,
    @SerializedName("created_at")
    var created_at: String? = null,

    @SerializedName("data")
    val data: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("is_actionable")
    val is_actionable: Int? = null,

    @SerializedName("is_executed")
    val is_executed: Int? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("requested_time")
    val requested_time: String? = null
)
