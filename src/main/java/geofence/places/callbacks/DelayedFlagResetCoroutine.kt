/*
 * Waits one second, then clears the activity's isBusy flag; cancelling during the wait leaves the
 * flag as it was.
 */
package geofence.places.callbacks

import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import kotlinx.coroutines.delay

internal suspend fun resetFlagAfterDelay(activity: GeoFenceNewPlaceActivity) {
    delay(1000L)
    activity.isBusy = false
}
