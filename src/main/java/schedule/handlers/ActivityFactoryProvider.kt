/*
 * Hands out the SST activity's default ViewModel factory each time it is invoked, as a no-argument
 * function.
 */
package schedule.handlers

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity

class ActivityFactoryProvider(
    private val activity: SSTActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
