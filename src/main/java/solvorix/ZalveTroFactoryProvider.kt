/*
 * A function object that returns the ZalveTro alert activity's default ViewModel factory whenever
 * it is invoked.
 */
package solvorix

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity

class ZalveTroFactoryProvider(
    private val activity: ZalveTroAlertActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
