/*
 * Returns the activity's default ViewModel provider factory, read anew on every call, as an
 * untyped value.
 */
package location.history.ui

import app.dalnono.parental.control.parent.features.locationHistory.ui.LocationHistoryActivity

class DefaultViewModelFactoryGetter(val activity: LocationHistoryActivity) : () -> Any? {
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
