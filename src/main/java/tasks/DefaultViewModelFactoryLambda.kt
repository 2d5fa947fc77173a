/*
 * Acts as a zero-argument function that returns the given TasksListActivity's default
 * ViewModelProvider.Factory each time it is invoked, so it can be passed where a factory provider
 * is expected.
 */
package tasks

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryLambda(
    val activity: TasksListActivity
) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {

    override fun invoke(): ViewModelProvider.Factory? {
        return activity.defaultViewModelProviderFactory
    }

}
