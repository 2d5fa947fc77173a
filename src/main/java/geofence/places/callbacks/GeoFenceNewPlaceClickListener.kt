/*
 * Click listener whose kind picks the action: 0 runs the activity's back handling, and any other
 * value asks AppHelper for the current location.
 */
package geofence.places.callbacks

import android.view.View
import helpers.AppHelper
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity

class GeoFenceNewPlaceClickListener(private val activity: GeoFenceNewPlaceActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> handleBackPress()
            else -> handleLocationFetch()
        }
    }

    private fun handleBackPress() {
        activity.handleBackPress()
    }


    private fun handleLocationFetch() {
        // Kind 3 is not 0, so the location result takes the listener's edit path, which updates
        // the map and address but leaves the place model untouched.
        AppHelper.requestLocation(activity, GeoFenceNewPlaceListener(activity, 3))
    }
}
