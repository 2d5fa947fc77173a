/*
 * Holds one place row's views as the builder gives them. The card root stays private and is
 * reached only through getRoot.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** View binding of layout list_item_geofence, one place row; GeoFenceListAdapter looks its views up. */
class ListItemGeofenceBinding(
    private val rootView: CardView,
    val textAddress: TextView,
    val imageIcon: ImageView,
    val imageOptions: ImageView,
    val optionsAnchor: View,
    val switchStatus: SwitchCompat,
    val textRadius: TextView,
    val textName: TextView,
    val textVisits: TextView,
) : ViewBinding {
    /**
     * Returns the private card root. optionsAnchor and imageOptions are separate fields, so the
     * options image and its anchor are passed independently.
     */
    override fun getRoot(): View = rootView
}
