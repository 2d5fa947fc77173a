/*
 * Returns ViewVeldeLixActivity's defaultViewModelProviderFactory, read from the activity only when
 * the function is invoked.
 */
package veldelix.callbacks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity

class ViewVeldeLixDefaultFactory(
    private val activity: ViewVeldeLixActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
