/*
 * Holds a list of release notes that Gson fills from "release_notes" and that Room stores as one
 * row of the release_notes table.
 */
package app.dalnono.parental.control.parent.models.ReleaseNotes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.dalnono.parental.control.parent.annotations.DoNotStrip

import com.google.gson.annotations.SerializedName

import converters.EntityModifyAdapter

import java.util.ArrayList

@DoNotStrip
@Entity(tableName = "release_notes")
class VersionInfo(
    @PrimaryKey(autoGenerate = true)
    @field:SerializedName("")
    var id: Int = 0,


    @field:SerializedName("release_notes")
    @field:ColumnInfo(name = "release_notes")
    @TypeConverters(EntityModifyAdapter::class)
    var releaseNotes: ArrayList<ReleaseNote>? = null
)
