/*
 * Returns ViewVeldeLixActivity's viewModelStore for id 0 and its defaultViewModelCreationExtras
 * for any other id; callers must cast the Any result.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity

class ViewVeldeLixStoreExtras(
    private val activity: ViewVeldeLixActivity,
    private val id: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (id) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
