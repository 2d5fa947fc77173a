/*
 * Result callback for the place screen, where kind decides what p1 must be. Kind 0 expects a
 * Boolean save result and, when it is true, notifies, finishes the activity and logs. Any other
 * kind expects an icon tag String and stores it on both the activity and placesModel.
 */
package geofence.places.callbacks

import android.util.Log
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity

class GeoFenceNewPlaceResultFunction(private val activity: GeoFenceNewPlaceActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A false result does nothing, so the screen stays open.
                if (p1 as Boolean) {
                    activity.notifySaved()
                    activity.finish()
                    LibraryUtils.logError("AddLocationMapsActivityTPX", "Item inserted with row ID: $p1")
                }
            }
            else -> {
                val clickedTag = p1 as String

                activity.selectedIcon = clickedTag
                activity.placesModel.setIcon(clickedTag)

                Log.v("IconAdapterTPX", "selectIconByTag -> icon updated: ${activity.selectedIcon}")
            }
        }
    }
}
