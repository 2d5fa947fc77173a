package app.enummap

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity

/**
 * Returns the activity's default factory each time it is invoked.
 */
class SetupDeviceGuideViewModelFactory(
    private val activity: SetupDeviceGuideActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
