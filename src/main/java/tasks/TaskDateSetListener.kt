package tasks

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.util.AppUtils

class TaskDateSetListener(
    private val activity: EditTaskActivity,
    private val year: Int,
    private val month: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year2: Int, month2: Int, day: Int){
        // year, month and day all come from the picker; the picker's month is zero-based
        val formattedDate = "${year2}-${month2 + 1}-${day}"
        activity.selectedDate=formattedDate
        val displayDate = AppUtils.formatDate(formattedDate)
        activity.binding.dateText.setText(displayDate)
    }
}
