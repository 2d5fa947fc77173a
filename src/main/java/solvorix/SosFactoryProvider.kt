/*
 * A function object that returns the SOS alert activity's default ViewModel factory on every call.
 */
package solvorix

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity

class SosFactoryProvider(
    private val activity: SosAlertActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
