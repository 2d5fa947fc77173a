/*
 * Opens the adapter's edit/delete popup when a row's options button is tapped. The popup is
 * anchored to the row's `optionsAnchor` view, not to the view that was clicked. Both `func`
 * branches make the same call, so the code does not change what happens.
 */
package geofence.listing

import android.view.View

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

class OptionsClickListener(private val adapter      : GeoFenceListAdapter,
                                    private val holder       : GeoFenceViewHolder,
                                    private val position     : Int,
                                    private val item         : GeoFencePlacesModel,
                                    private val func     : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (func) {
            0 -> adapter.showPopupMenu(holder.binding.optionsAnchor, position, item)
            else -> adapter.showPopupMenu(holder.binding.optionsAnchor, position, item)
        }

    }
}
