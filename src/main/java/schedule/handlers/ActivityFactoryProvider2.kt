/*
 * Works like ActivityFactoryProvider: each call returns the default ViewModel factory of the
 * wrapped SST activity.
 */
package schedule.handlers

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity

class ActivityFactoryProvider2(
    private val activity: SSTActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
