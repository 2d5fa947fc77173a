package schedule.handlers

import android.util.Log
import android.widget.TimePicker
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import java.util.Locale

/**
 * Listens for time changes in either the end-time or the start-time picker.
 *
 * Type 0 = end time listener
 * Any other type = start time listener
 */
class TimePickerListener(
    private val activity: AddNewScheduleActivity,
    private val type: Int
) : TimePicker.OnTimeChangedListener {

    /**
     * Stores the picked time as 24-hour "HH:mm:ss" with seconds always 0. For example, 21:05 gives
     * "21:05:00". Locale.US keeps the digits ASCII. The label then shows the value through
     * to12HourFormat.
     */
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Only 0 means the end time; any other value, including the 2 passed by
        // ScheduleClickHandler, updates the start time.
        if (type == 0) {
            // End time picker
            activity.endTime = String.format(Locale.US, "%02d:%02d:%02d", hourOfDay, minute, 0)
            Log.d("TimePicker", "Real-time end Time: ${activity.endTime}")

            val endTime12HourFormat: String = AddNewScheduleActivity.to12HourFormat(activity.endTime)
            activity.binding.endTimeText.text = endTime12HourFormat
        } else {
            // Start time picker
            activity.startTime = String.format(Locale.US, "%02d:%02d:%02d", hourOfDay, minute, 0)
            Log.d("TimePicker", "Real-time Start Time: ${activity.startTime}")

            val startTime12HourFormat: String = AddNewScheduleActivity.to12HourFormat(activity.startTime)
            activity.binding.startTimeText.text = startTime12HourFormat
        }
    }
}
