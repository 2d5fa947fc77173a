package app.dalnono.parental.control.parent.models.veldeLix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The id is not generated and comes from the server payload. Only veldeLixTypeId has an explicit
 * column name, so it can be renamed safely. Renaming any other property changes its column.
 */
@Entity(tableName = "co_parents")
data class VeldeLixModel(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = false)
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("birthday")
    var birthday: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("is_active")
    var is_active: Int? = null,

    @SerializedName("co_parent_type_id")
    @ColumnInfo(name = "co_parent_type_id")
    var veldeLixTypeId: Int? = null,
)
