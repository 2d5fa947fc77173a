/*
 * Maps a JSON id and name into a co_parent_types row, where the id is stored as given and not
 * generated.
 */
package app.dalnono.parental.control.parent.models.veldeLix

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "co_parent_types")
data class VeldeLixTypesModel(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = false)
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,
)
