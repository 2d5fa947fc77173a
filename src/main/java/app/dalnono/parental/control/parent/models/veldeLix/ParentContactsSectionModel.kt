package app.dalnono.parental.control.parent.models.veldeLix

/** One row of a co-parent's details: its label and value. */
data class ParentContactsSectionModel(val title: String, val value: String?)
