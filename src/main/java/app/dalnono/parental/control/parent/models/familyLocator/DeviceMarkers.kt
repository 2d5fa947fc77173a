/*
 * Ties a map marker to an integer id, a distance string and two changeable flags.
 */
package app.dalnono.parental.control.parent.models.familyLocator

import com.google.android.gms.maps.model.Marker

data class DeviceMarkers(
    var marker: Marker,
    var id: Int,
    var isToolTipVisible: Boolean,
    var distance: String,
    var isModified : Boolean
)
