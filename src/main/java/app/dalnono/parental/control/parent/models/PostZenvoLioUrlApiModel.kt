/*
 * Wraps an optional list of ZenvoLioApiModel entries in a data field.
 */
package app.dalnono.parental.control.parent.models

data class PostZenvoLioUrlApiModel(
    private val data: ArrayList<ZenvoLioApiModel>? = null,
)
