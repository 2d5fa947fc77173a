/*
 * Wraps the VeldeLixTypesModel list held under the co_parent_types property.
 */
package app.dalnono.parental.control.parent.models.veldeLix

data class VeldeLixTypeResponse(
    val co_parent_types: List<VeldeLixTypesModel>,
)
