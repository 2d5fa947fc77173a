/*
 * Acts as a zero-argument function that returns the activity's viewModelStore for action 0 and its
 * default creation extras otherwise, typed Any? so one class serves both.
 */
package tasks

import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import kotlin.jvm.internal.Lambda

class ViewModelLambda(
    val activity: TasksListActivity, val action: Int
) : Lambda<Any?>(
    0
), Function0<Any?> {

    override fun invoke(): Any? {
        return when (action) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
