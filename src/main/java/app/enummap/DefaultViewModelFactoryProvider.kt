/*
 * Hands back MainActivity's default ViewModel factory on each call, so code expecting a
 * factory-returning function uses the activity's own.
 */
package app.enummap

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.activities.MainActivity

class DefaultViewModelFactoryProvider(
    val activity: MainActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
