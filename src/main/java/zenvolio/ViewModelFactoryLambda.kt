/*
 * Supplies the activity's default ViewModel factory as a no-argument function object, reading it
 * from the activity each time it is invoked.
 */
package zenvolio

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity

internal class ViewModelFactoryLambda(
    private val context: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return context.defaultViewModelProviderFactory
    }
}
