/*
 * Handles every click on the task list screen with one listener class, where action selects the
 * effect. Code 0 closes the activity. Codes 1 to 3 first highlight the matching binding view as
 * the selected tab, then apply the PENDING, COMPLETED or OVERDUE filter. Any other code opens
 * EditTaskActivity.
 */
package tasks

import android.content.Intent
import android.view.View
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity

class TaskListClickListener(val activity: TasksListActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.selectFilterTab(activity.binding.footerText)
                activity.applyFilter(TaskFilter.PENDING)
            }
            2 -> {
                activity.selectFilterTab(activity.binding.nameText)
                activity.applyFilter(TaskFilter.COMPLETED)
            }
            3 -> {
                activity.selectFilterTab(activity.binding.valueText)
                activity.applyFilter(TaskFilter.OVERDUE)
            }
            else -> {
                val intent = Intent(activity, EditTaskActivity::class.java)
                // The false "edit" extra starts the editor for a new task rather than for an
                // existing one.
                intent.putExtra("edit", false)
                activity.startActivity(intent)
            }
        }
    }

}
