/*
 * Maps a JSON object whose apps array holds per-child app entries, with each field bound to its
 * Gson SerializedName key.
 */
package app.dalnono.parental.control.parent.models.zalveTroModels

import com.google.gson.annotations.SerializedName

data class ZalveTroApiModel(
    @SerializedName("apps")
    val apps : ArrayList<App>
) {
    /**
     * blocked stays an Int rather than a Boolean, the same type AppsAction uses.
     */
    data class App(
        @SerializedName("child_id")
        val child_id : Int,
        @SerializedName("blocked")
        val blocked : Int,
        @SerializedName("app_package_name")
        val app_package_name : String
    )
}
