package app.dalnono.parental.control.parent.models.familyLocator

import maps.MarkerWrapper

/**
 * All fields are var and count in equals/hashCode, so changing one changes the hash.
 */
data class DeviceMarkers(
    var marker: MarkerWrapper,
    var id: Int,
    var isToolTipVisible: Boolean,
    var distance: String,
    var isModified : Boolean
)
