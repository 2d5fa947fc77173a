/*
 * Sends an "EDIT" event for one geofence row through the adapter's listener when the row is
 * clicked; nothing happens if no listener is set.
 */
package geofence.listing

import android.view.View

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

class EditClickListener(
    private val position: Int,
    private val func: Int,
    private val adapter: GeoFenceListAdapter,
    private val item: GeoFencePlacesModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (func) {
            // Both branches make the same call, so `func` does not change the result.
            0 -> adapter.listener?.invoke("EDIT", position, item)
            else -> adapter.listener?.invoke("EDIT", position, item)
        }
    }
}
