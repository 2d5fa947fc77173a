/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading the
 * property afresh on each invoke call.
 */
package veldelix.callbacks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity

class DefaultViewModelFactoryGetter(private val activity: EditVeldeLixActivity) :
    Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory? {
        return activity.defaultViewModelProviderFactory
    }
}
