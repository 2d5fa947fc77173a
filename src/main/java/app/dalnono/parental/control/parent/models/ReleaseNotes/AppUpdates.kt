/*
 * Gson wrapper that holds the nested "version_info" object of an update response.
 */
package app.dalnono.parental.control.parent.models.ReleaseNotes

import com.google.gson.annotations.SerializedName

class AppUpdates(
    @field:SerializedName("version_info")
    var versionInfo: VersionInfo? = null,
)
