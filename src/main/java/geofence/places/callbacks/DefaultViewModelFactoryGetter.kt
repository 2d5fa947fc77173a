/*
 * Wraps the given activity as a no-argument function that returns its default ViewModel provider
 * factory on each call.
 */
package geofence.places.callbacks

import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity

class DefaultViewModelFactoryGetter(private val activity: GeoFenceNewPlaceActivity) : () -> Any? {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
