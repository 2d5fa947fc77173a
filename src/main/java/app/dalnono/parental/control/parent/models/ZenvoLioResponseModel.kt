/*
 * Gson target that holds the web_blockers list of ZenvoLioListModel entries.
 */
package app.dalnono.parental.control.parent.models

data class ZenvoLioResponseModel(
    val web_blockers: List<ZenvoLioListModel>
)
