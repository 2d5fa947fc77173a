/*
 * Bundles AppsAction entries under the JSON key apps, with the device string serialized as
 * child_agent.
 */
package app.dalnono.parental.control.parent.models.zalveTroModels

import com.google.gson.annotations.SerializedName

data class ZalveTroPostModel(
    @SerializedName("apps")
    var appsList:ArrayList<AppsAction>,
    @SerializedName("child_agent")
    var device:String
)
