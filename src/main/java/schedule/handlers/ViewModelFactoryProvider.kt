/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, reading
 * defaultViewModelProviderFactory on each call.
 */
package schedule.handlers

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity

/**
 * Provides the default ViewModel factory of AddNewScheduleActivity.
 */
class ViewModelFactoryProvider(
    private val activity: AddNewScheduleActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
