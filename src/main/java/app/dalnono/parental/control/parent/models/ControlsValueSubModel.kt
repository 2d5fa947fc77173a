/*
 * Pairs a required identifier with a required status string.
 */
package app.dalnono.parental.control.parent.models

data class ControlsValueSubModel(
    val identifier: String,
    val status: String,
)
