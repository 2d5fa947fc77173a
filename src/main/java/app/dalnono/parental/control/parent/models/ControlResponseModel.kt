/*
 * Wraps a response holding a list of ControlsListModel items under controls.
 */
package app.dalnono.parental.control.parent.models

data class ControlResponseModel(
    val controls: List<ControlsListModel>
)
