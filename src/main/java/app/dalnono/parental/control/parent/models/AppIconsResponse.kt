/*
 * Wraps a JSON body whose app_icons array Gson maps to a list of DeviceAppIconsTable.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class AppIconsResponse(
    @SerializedName("app_icons") val appIcons: List<DeviceAppIconsTable>
)
