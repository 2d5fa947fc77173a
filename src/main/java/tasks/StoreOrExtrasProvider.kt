/*
 * A no-argument function object over the edit-task activity, typed only as Any. Mode 0 returns the
 * activity's ViewModelStore, and any other mode returns its default creation extras.
 */
package tasks

import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class StoreOrExtrasProvider(
    private val activity: EditTaskActivity,
    private val mode: Int
) : () -> Any {
    override operator fun invoke(): Any{
        // screen view model store or creation extras
        return when (mode) {
            0 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
