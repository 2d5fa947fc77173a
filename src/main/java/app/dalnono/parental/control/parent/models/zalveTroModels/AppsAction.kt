package app.dalnono.parental.control.parent.models.zalveTroModels

import com.google.gson.annotations.SerializedName

/**
 * This sends package_name, while ZalveTroApiModel.App reads app_package_name; the keys differ.
 */
class AppsAction(
    @SerializedName("package_name")
    var app_package_name: String,
    @SerializedName("blocked")
    var is_blacklisted: Int,
    @SerializedName("child_id")
    var child_id:Int
    ) {
}
