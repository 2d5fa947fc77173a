/*
 * Returns the activity's default view model factory each time it is invoked, so the factory is
 * read from the activity only when a caller needs it.
 */
package geofence.places.callbacks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import kotlin.jvm.functions.Function0

//####################___GeoFencePlacesActivity-> get the viewModel___################################
class DefaultViewModelFactoryProvider(
    private val activity: GeoFencePlacesActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
