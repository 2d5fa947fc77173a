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
        // only the day comes from the picker; year and month are the ones given at construction
        val formattedDate = "${this.year}-$month-${day}"
        activity.selectedDate=formattedDate
        val displayDate = AppUtils.formatDate(formattedDate)
        activity.binding.dateText.setText(displayDate)
    }
}
