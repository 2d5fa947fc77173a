/*
 * Inflates the new-place screen and binds its toolbar, search field, location button and bottom
 * sheet. The toolbar and the sheet are included layouts, each wrapped in its own binding from the
 * view found under its id. The map fragment has no field in this binding.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_geo_fence_new_place: the place's map (fragment placeMapFragment), the address
 * search field (search icon at its start, microphone at its end), the current-location button and the bottom
 * sheet with the place's name and icon.
 */
class ActivityGeoFenceNewPlaceBinding(
    val rootLayout: View,
    val toolbar: IconToolbarBinding,
    val searchInput: EditText,
    val locationButton: AppCompatImageView,
    val sheet: LayoutPlaceSheetBinding,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGeoFenceNewPlaceBinding {
            // Inflated with no parent and not attached, so the caller places the root.
            val root = inflater.inflate(R.layout.activity_geo_fence_new_place, null, false)
            return ActivityGeoFenceNewPlaceBinding(
                root, IconToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.searchInput),
                root.findViewById(R.id.locationButton), LayoutPlaceSheetBinding.bind(root.findViewById(R.id.placeSheet)),
            )
        }
    }
}
