/*
 * Handles taps on the entries of the edit/delete popup. Codes 0 and 1 send "EDIT", while 2 and
 * every other code send "DELL", always with the row's position and item. In every case the popup
 * is dismissed after the event has been sent.
 */
package geofence.listing

import android.view.View
import android.widget.PopupWindow

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

class PopupMenuClickListener(private val adapter: GeoFenceListAdapter,
                                      private val position: Int,
                                      private val item: GeoFencePlacesModel,
                                      private val popupWindow: PopupWindow,
                                      private val func: Int) : View.OnClickListener {
    /**
     * Dismissing comes after the callback, so the window closes even when `listener` is null.
     */
    override fun onClick(v: View?) {
        when (func) {
            0 -> {
                adapter.listener?.invoke("EDIT", position, item)
                popupWindow.dismiss()
            }
            1 -> {
                adapter.listener?.invoke("EDIT", position, item)
                popupWindow.dismiss()
            }
            2 -> {
                adapter.listener?.invoke("DELL", position, item)
                popupWindow.dismiss()
            }
            else -> {
                adapter.listener?.invoke("DELL", position, item)
                popupWindow.dismiss()
            }
        }

    }
}
