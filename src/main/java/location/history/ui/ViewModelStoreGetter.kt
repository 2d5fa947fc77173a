/*
 * Returns the activity's ViewModelStore when kind is 0 and its default creation extras for any
 * other kind.
 */
package location.history.ui

import app.dalnono.parental.control.parent.features.locationHistory.ui.LocationHistoryActivity

class ViewModelStoreGetter(val activity: LocationHistoryActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
