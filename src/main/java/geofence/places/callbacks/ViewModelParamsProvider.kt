/*
 * Returns the activity's view model store when the kind is 0 or 2, and its default creation extras
 * for any other kind. The result is typed as Any, so callers must cast it.
 */
package geofence.places.callbacks

import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import kotlin.jvm.functions.Function0

//####################___GeoFencePlacesActivity-> get the viewModel___################################

class ViewModelParamsProvider (
    private val activity: GeoFencePlacesActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
