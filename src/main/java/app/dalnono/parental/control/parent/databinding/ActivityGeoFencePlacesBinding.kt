/*
 * Builds the places screen's binding from a view the caller has already inflated. bind looks up
 * the toolbar, the list, the switch, and the add, empty, loading, refresh and card views beneath
 * that view. Nothing is inflated here, and the view passed in becomes the root that getRoot
 * returns.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/** View binding of layout activity_geo_fence_places: the places feature switch, the places list and its add button. */
class ActivityGeoFencePlacesBinding(
    val rootLayout: View,
    val toolbar: IconToolbarBinding,
    val addPlaceButton: View,
    val emptyText: View,
    val placesList: RecyclerView,
    val loadingLayout: View,
    val featureSwitch: SwitchCompat,
    val refreshIcon: View,
    val switchCard: View,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityGeoFencePlacesBinding(
            view, IconToolbarBinding.bind(view.findViewById(R.id.toolbar)), view.findViewById(R.id.addPlaceButton),
            view.findViewById(R.id.emptyText), view.findViewById(R.id.placesList), view.findViewById(R.id.loadingLayout),
            view.findViewById(R.id.featureSwitch), view.findViewById(R.id.refreshIcon), view.findViewById(R.id.switchCard),
        )
    }
}
