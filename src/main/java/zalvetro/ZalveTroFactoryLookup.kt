package zalvetro

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity

/**
 * Behaves the same as ZalveTroFactoryProvider: each invoke returns the activity's default
 * ViewModel factory.
 */
class ZalveTroFactoryLookup(
    private val activity: ZalveTroListingActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
