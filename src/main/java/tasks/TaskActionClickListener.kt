/*
 * Handles four kinds of taps on the edit-task screen, chosen by mode: 0 closes the screen, 1
 * validates and sends the task, 2 opens a date picker, and any other value toggles showAllIcons
 * and redraws the icon grid. The save path builds one JSON payload from the name field and the
 * activity's rewardMinutes, selectedDate and selectedIcon, plus the selected child. It then
 * launches the request in the view model's scope, so the click returns as soon as the coroutine
 * has started. The activity's editMode decides whether the request updates an existing task or
 * creates a new one.
 */
package tasks

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.util.AppUtils
import app.util.DatePickerDialog2
import app.geofence.tasks.PostJsonTask
import app.geofence.tasks.postJsonToPrimaryChannel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import java.util.Calendar

class TaskActionClickListener(
    private val activity: EditTaskActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?){
        // back, save, date tap, or icon show-all toggle
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val rawName = (activity.binding.taskNameInput as EditText).text
                // The checks run in the order name, icon, date, and only the first failure is
                // shown. The name test is isEmpty, so a name made only of spaces passes, while the
                // date must not be blank.
                if (rawName.isEmpty()) {
                    Toast.makeText(activity, "Please Enter Name for task", Toast.LENGTH_SHORT)
                        .show()
                } else if (activity.selectedIcon.isNullOrEmpty()) {
                    Toast.makeText(activity, "Please select Icon", Toast.LENGTH_SHORT).show()
                } else if (activity.selectedDate.isBlank()) {
                    Toast.makeText(activity, "Please select a finish date", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val payload = JSONObject()
                    payload.put("name", (activity.binding.taskNameInput as EditText).text.toString())
                    // The picker holds minutes but the payload carries seconds, so 15 minutes is
                    // sent as 900.
                    payload.put("reward", activity.rewardMinutes * 60)
                    payload.put("date", activity.selectedDate)
                    payload.put("icon", activity.selectedIcon)
                    payload.put("child_id", MyApplicationClass.selectedChild)
                    payload.put("is_active", 1)
                    // In edit mode the payload gains the task id, and the in-memory task is given
                    // the same values so it matches what was sent, with reward again in seconds.
                    // If task is null, those field updates are skipped.
                    if (activity.editMode) {
                        payload.put("id", activity.task?.id)
                        activity.task?.name = (activity.binding.taskNameInput as EditText).text.toString()
                        activity.task?.reward = (activity.rewardMinutes * 60)
                        activity.task?.date = activity.selectedDate
                        activity.task?.icon = activity.selectedIcon
                        val viewModel = activity.viewModel
                        val sessionToken = AppUtils.getSessionToken(activity)
                        val paramsJson = payload.toString()
                        // Edits go through postJsonToPrimaryChannel and new tasks through
                        // PostJsonTask. In both branches the token and JSON string are captured
                        // before launching, so the coroutine does not read the form later.
                        viewModel.viewModelScope.launch { postJsonToPrimaryChannel(viewModel, sessionToken, paramsJson) }

                    } else {
                        val viewModel = activity.viewModel
                        val sessionToken = AppUtils.getSessionToken(activity)
                        val paramsJson = payload.toString()
                        viewModel.viewModelScope.launch { PostJsonTask(viewModel, sessionToken, paramsJson).run() }
                    }
                }
            }

            2 -> {
                val screen = activity
                val calendarInstance = Calendar.getInstance()
                // Calendar fields 1, 2 and 5 give the current year, the zero-based month and the
                // day of month, so the picker opens on today.
                val year = calendarInstance.get(1)
                val month = calendarInstance.get(2)
                val day = calendarInstance.get(5)
                // The listener builds selectedDate from the values the picker reports in
                // onDateSet, not from the year and month passed here.
                val onDateSetListener = TaskDateSetListener(screen, year, month + 1)
                val datePickerDialog =
                    DatePickerDialog2(screen, onDateSetListener, year, month, day)
                // The constructor receives the zero-based month and setSelectedDate receives the
                // month plus one; in March these are 2 and 3.
                datePickerDialog.setSelectedDate(year, month + 1, day)
                datePickerDialog.show()
            }

            else -> {
                // The flag is flipped before refreshIconGrid so the grid is redrawn with the new
                // setting.
                activity.showAllIcons = !activity.showAllIcons
                activity.refreshIconGrid()
            }
        }
    }
}
