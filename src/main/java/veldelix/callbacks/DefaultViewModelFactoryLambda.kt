/*
 * Returns the CreatePasswordActivity's default ViewModelProvider.Factory each time it is invoked,
 * so it can be passed wherever a factory supplier is expected.
 */
package veldelix.callbacks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity

class DefaultViewModelFactoryLambda(
    val activity: CreatePasswordActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
