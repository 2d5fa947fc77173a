/*
 * Room entity storing one icon URL per app package, readable by Gson under matching names.
 */
package app.dalnono.parental.control.parent.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.dalnono.parental.control.parent.annotations.DoNotStrip
import com.google.gson.annotations.SerializedName

/**
 * The unique index on package_name rejects a second row for the same package; id 0 lets Room
 * generate the key.
 */
@DoNotStrip
@Entity(tableName = "device_app_icons", indices = [Index(value = ["package_name"], unique = true)])
data class DeviceAppIconsTable(
    @SerializedName("id") @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @SerializedName("package_name") var package_name: String? = null,
    @SerializedName("url") var url: String? = null
)
