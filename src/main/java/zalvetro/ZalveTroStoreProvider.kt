/*
 * Returns the activity's ViewModelStore for providerType 0 or 2, and its default creation extras
 * for any other value, reading either one at each invoke.
 */
package zalvetro

import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity

class ZalveTroStoreProvider(
    private val activity: ZalveTroListingActivity,
    private val providerType: Int
) : () -> Any {

    override fun invoke(): Any = when (providerType) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
