/*
 * Wraps the edit-task activity so that calling it returns the activity's default ViewModel
 * provider factory.
 */
package tasks

import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class DefaultFactoryProvider(
    private val activity: EditTaskActivity
) : () -> Any {
    override operator fun invoke(): Any{
        return activity.defaultViewModelProviderFactory
    }
}
