/*
 * Reacts to a row's status switch by writing 1 (checked) or 0 (unchecked) into the shared item,
 * then sending "ACTIVE" through the adapter's listener. The item is the same object the adapter
 * holds, so the new status also shows after a rebind.
 */
package geofence.listing

import android.widget.CompoundButton

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

class StatusToggleListener(private val position: Int,
                                    private val func: Int,
                                    private val adapter: GeoFenceListAdapter,
                                    private val item: GeoFencePlacesModel) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        when (func) {
            0 -> {
                // The status is updated before the callback runs, so the listener already sees the
                // new value.
                item.status = if (isChecked) 1 else 0
                adapter.listener?.invoke("ACTIVE", position, item)
            }
            else -> {
                item.status = if (isChecked) 1 else 0
                adapter.listener?.invoke("ACTIVE", position, item)
            }
        }
    }
}
