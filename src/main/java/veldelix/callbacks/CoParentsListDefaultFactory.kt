/*
 * Returns CoParentsListActivity's defaultViewModelProviderFactory, read from the activity only
 * when the function is invoked.
 */
package veldelix.callbacks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity

class CoParentsListDefaultFactory(
    private val activity: CoParentsListActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
