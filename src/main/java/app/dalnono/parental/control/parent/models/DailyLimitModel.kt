/*
 * Tracks a child's daily limit, its remaining amount and a reward, stored by Room in the
 * daily_app_limit table.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson then leaves reward
 * at 0 when its key is absent.
 */
@DoNotStrip
@Entity(tableName = "daily_app_limit")
data class DailyLimitModel(
    @SerializedName("db_id") @PrimaryKey(autoGenerate = true)
    var db_id : Int? = null,

    @SerializedName("child_id")
    var child_id: Int? = null,

    @SerializedName("limit")
    var limit: Int? = null,

    @SerializedName("remaining_limit")
    var remaining_limit: Int? = null,

    @SerializedName("reward")
    var reward: Int? = 0
)
