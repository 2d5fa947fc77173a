/*
 * On each call, returns the activity's ViewModelStore when kind is 0, and its default ViewModel
 * creation extras for any other kind.
 */
package geofence.places.callbacks

import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity

class ViewModelStoreOrExtrasGetter(private val activity: GeoFenceNewPlaceActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
