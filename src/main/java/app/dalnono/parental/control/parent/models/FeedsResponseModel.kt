/*
 * Wraps a list of family feed entries under a field named data.
 */
package app.dalnono.parental.control.parent.models

data class FeedsResponseModel(
    val data:List<FamilyFeedsModel>,
)
