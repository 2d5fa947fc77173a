package tasks

import android.view.View
import android.widget.EditText
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class TaskFormClickListener(
    private val activity: EditTaskActivity,
    private val value: String,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?){
        // mode 0 puts a suggested name into the name field, any other mode selects an icon
        when (mode) {
            0 -> {
                (activity.binding.taskNameInput as EditText).setText(value)
            }

            else -> {
                activity.selectedIcon=value
                // selectedIcon is set first so the refreshed grid shows the new choice.
                activity.refreshIconGrid()
            }
        }
    }
}
