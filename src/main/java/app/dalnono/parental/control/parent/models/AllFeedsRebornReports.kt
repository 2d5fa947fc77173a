/*
 * Holds one report feed entry as Gson maps it from JSON, with every field nullable and null by
 * default. db_id carries a Room primary key annotation with auto-generation on, and data keeps its
 * content as a plain string.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

data class AllFeedsRebornReports(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("db_id")
    var db_id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("child_id")
    val child_id: Int? = null,

    @SerializedName("child_name")
    val child_name: String? = null,

    @SerializedName("created_at")
    val created_at: String? = null,

    @SerializedName("data")
    val data: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("sub_type")
    val sub_type: String? = null
)
