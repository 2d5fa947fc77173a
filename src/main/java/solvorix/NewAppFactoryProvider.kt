/*
 * A function object that returns the new-app alert activity's default ViewModel factory each time
 * it is invoked.
 */
package solvorix

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity

class NewAppFactoryProvider(
    private val activity: NewAppInstalledAlertActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
