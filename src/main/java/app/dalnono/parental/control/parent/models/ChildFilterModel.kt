/*
 * Pairs a child's id and name with a mutable isSelected flag, false by default.
 */
package app.dalnono.parental.control.parent.models

data class ChildFilterModel(
    val childId: Int?,
    val name: String,
    var isSelected: Boolean = false
)
