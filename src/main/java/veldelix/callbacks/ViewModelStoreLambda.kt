/*
 * Supplies the activity's ViewModelStore for action 0, and its default CreationExtras for any
 * other action.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity

class ViewModelStoreLambda(
    val activity: CreatePasswordActivity,
    val action: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (action) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
