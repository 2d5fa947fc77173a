/*
 * Wraps the VeldeLixModel list held under the co_parents property.
 */
package app.dalnono.parental.control.parent.models.veldeLix

data class VeldeLixResponse(
    val co_parents: List<VeldeLixModel>,
)
