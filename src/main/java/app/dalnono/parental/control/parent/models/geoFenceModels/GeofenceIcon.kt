package app.dalnono.parental.control.parent.models.geoFenceModels

/** A place icon: its tag (a place's icon value) and its drawables in the picker (plain, selected) and the list. */
data class GeofenceIcon(
    val tag: String,
    val drawableResId: Int,
    val drawableResIdSelected: Int,
    val drawableResIdListing: Int,
)
