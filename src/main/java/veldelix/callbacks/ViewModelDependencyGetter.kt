/*
 * Lets one no-argument function return either the activity's ViewModelStore (getter 0) or its
 * default creation extras (any other value), read on each invoke.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity

class ViewModelDependencyGetter(private val activity: EditVeldeLixActivity, private val getter: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (getter) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
