/*
 * Describes one task both as a Room row in the tasks table and as a Gson object whose JSON keys
 * match the property names.
 */
package app.dalnono.parental.control.parent.models.tasks

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

@DoNotStrip
@Entity(tableName = "tasks")
data class TasksModel(
    @SerializedName("id") @PrimaryKey(autoGenerate = false)
    var id: Int? = null,
    @SerializedName("child_id")
    var child_id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("reward")
    var reward: Int? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("is_active")
    var is_active: Int? = null,
    @SerializedName("is_requested")
    var is_requested: Int? = null,
    @SerializedName("is_completed")
    var is_completed: Int? = null,
)
