/*
 * A function object that returns the activity's default ViewModel factory on every invoke, reading
 * it at call time rather than at construction.
 */
package zalvetro

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity

class ZalveTroFactoryProvider(
    private val activity: ZalveTroListingActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
