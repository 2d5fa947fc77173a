/*
 * Reacts to taps on the schedule editor according to the type code fixed at construction, and
 * reads and writes state that lives on the activity. The two time fields share one picker: tapping
 * one highlights it, points the picker's listener at that field and loads the field's shown
 * 12-hour time into the picker. The next action checks name, icon and days in that order, then
 * builds a ScheduleListModel, stores it on the activity and passes it with the session token to
 * the view model, with an update call in edit mode and a create call otherwise. Back closes the
 * screen, and any other type flips showAllIcons and redraws the icons.
 */
package schedule.handlers

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.util.AppUtils

/**
 * Click handler for the views in AddNewScheduleActivity.
 *
 * Type 0 = endTimeValueClick
 * Type 1 = startTimeValueClick
 * Type 2 = nextClick
 * Type 3 = backClick
 * Type 4 = seeMoreClick
 *
 */
class ScheduleClickHandler(
    private val activity: AddNewScheduleActivity,
    private val type: Int
) : View.OnClickListener {

    /**
     * Turns the hour of a 12-hour string into the 0–23 hour the picker takes. For example, "7:30
     * PM" with hour 7 gives 19, "12:15 AM" with 12 gives 0, and "12:05 PM" stays 12 because only
     * hours below 12 are shifted. The marker is found anywhere in the string regardless of case,
     * PM is checked first, and a string with neither marker keeps its hour.
     */
    private fun toPickerHour(timeString: String, hour: Int): Int = when {
        timeString.contains("PM", ignoreCase = true) && hour < 12 -> hour + 12
        timeString.contains("AM", ignoreCase = true) && hour == 12 -> 0
        else -> hour
    }

    /**
     * The view argument is not read, so the branch depends only on type and one handler instance
     * serves one control.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // endTimeValueClick
                val selectedBackground: Drawable? = activity.getDrawable(R.drawable.new_schedule_white_background)
                val unselectedBackground: Drawable? = activity.getDrawable(R.drawable.new_schedule_transparent_background)
                // Only the tapped field gets the white background and black text, and the other
                // gets a transparent background with white text, which shows which time the picker
                // is editing.
                activity.binding.endTimeLayout.background = selectedBackground
                activity.binding.startTimeLayout.background = unselectedBackground
                activity.binding.endTimeTitle.setTextColor(activity.getColor(R.color.app_black_color))
                activity.binding.endTimeText.setTextColor(activity.getColor(R.color.app_black_color))
                activity.binding.startTimeTitle.setTextColor(activity.getColor(R.color.white))
                activity.binding.startTimeText.setTextColor(activity.getColor(R.color.white))
                activity.timePicker.setOnTimeChangedListener(TimePickerListener(activity, 0))
                val timeString = activity.binding.endTimeText.text.toString()
                // The shown time is in 12-hour format; drop the AM/PM marker before parsing
                val cleaned = timeString.replace("AM", "", ignoreCase = true)
                    .replace("PM", "", ignoreCase = true)
                    .replace("am", "", ignoreCase = true)
                    .replace("pm", "", ignoreCase = true)
                    .trim()
                // Expects "h:mm", so "7:30 PM" gives hour 19 and minute 30. Fewer than two parts
                // gives 0:00, and a part that is not a number becomes 0. Because the listener is
                // attached first, setting hour and minute below can fire it and rewrite endTime
                // and its label.
                val timeParts = cleaned.split(":")
                val rawHour = if (timeParts.size >= 2) timeParts[0].trim().toIntOrNull() ?: 0 else 0
                // The original text is passed here, not the cleaned one, because the AM/PM marker
                // has already been stripped from cleaned and is needed to choose the 24-hour
                // value.
                val hour = toPickerHour(timeString, rawHour)
                val minute = if (timeParts.size >= 2) timeParts[1].trim().toIntOrNull() ?: 0 else 0
                activity.timePicker.hour = hour
                activity.timePicker.minute = minute
                Log.d("TimePicker", "Time: $timeString")
            }

            1 -> {
                // startTimeValueClick
                val selectedBackground: Drawable? = activity.getDrawable(R.drawable.new_schedule_white_background)
                val unselectedBackground: Drawable? = activity.getDrawable(R.drawable.new_schedule_transparent_background)
                activity.binding.startTimeLayout.background = selectedBackground
                activity.binding.endTimeLayout.background = unselectedBackground
                activity.binding.startTimeTitle.setTextColor(activity.getColor(R.color.app_black_color))
                activity.binding.startTimeText.setTextColor(activity.getColor(R.color.app_black_color))
                activity.binding.endTimeTitle.setTextColor(activity.getColor(R.color.white))
                activity.binding.endTimeText.setTextColor(activity.getColor(R.color.white))
                // TimePickerListener treats only type 0 as end time, so 2 makes it write startTime
                // and startTimeText.
                activity.timePicker.setOnTimeChangedListener(TimePickerListener(activity, 2))
                val timeString = activity.binding.startTimeText.text.toString()
                // The shown time is in 12-hour format; drop the AM/PM marker before parsing
                val cleaned = timeString.replace("AM", "", ignoreCase = true)
                    .replace("PM", "", ignoreCase = true)
                    .replace("am", "", ignoreCase = true)
                    .replace("pm", "", ignoreCase = true)
                    .trim()
                // This uses the same parsing as the end field: "9:05 AM" gives hour 9 and minute
                // 5, "12:00 AM" gives 0:00, and text without a colon or with non-numeric parts
                // falls back to 0.
                val timeParts = cleaned.split(":")
                val rawHour = if (timeParts.size >= 2) timeParts[0].trim().toIntOrNull() ?: 0 else 0
                val hour = toPickerHour(timeString, rawHour)
                val minute = if (timeParts.size >= 2) timeParts[1].trim().toIntOrNull() ?: 0 else 0
                // The listener is already attached, so setting the picker here can fire it, which
                // rewrites startTime and the start label from the picker values.
                activity.timePicker.hour = hour
                activity.timePicker.minute = minute
                Log.d("TimePicker", " Time: $timeString")
            }

            2 -> {
                // nextClick
                if (activity.binding.nameInput.text.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_schedule_name), Toast.LENGTH_SHORT).show()
                    // Making the field focusable in touch mode before requesting focus lets the
                    // request take effect, so the user can type the name straight away.
                    activity.binding.nameInput.isFocusableInTouchMode = true
                    activity.binding.nameInput.requestFocus()
                } else if (activity.selectedIcon == null || activity.selectedIcon?.isEmpty() == true) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_any_schedule_icon), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // There are seven slots, read below as index 0 Monday through 6 Sunday. Each
                    // true in dayChecked becomes 1 and each false becomes 0, and slots beyond
                    // dayChecked's length stay 0. For example, a dayChecked with only Monday and
                    // Sunday true gives monday 1, sunday 1 and the rest 0.
                    val selectedFlags = mutableListOf(0, 0, 0, 0, 0, 0, 0)
                    for (i in activity.dayChecked.indices) {
                        selectedFlags[i] = if (activity.dayChecked[i]) 1 else 0
                    }
                    val monday = selectedFlags[0]
                    val tuesday = selectedFlags[1]
                    val wednesday = selectedFlags[2]
                    val thursday = selectedFlags[3]
                    val friday = selectedFlags[4]
                    val saturday = selectedFlags[5]
                    val sunday = selectedFlags[6]

                    // At least one day must be set; with all seven at 0 nothing is sent and the
                    // day toast below is shown.
                    if (monday == 1 || tuesday == 1 || wednesday == 1 || thursday == 1 || friday == 1 || saturday == 1 || sunday == 1) {
                        // Edit mode keeps the existing sstItemId, sets the type text to "type
                        // updated" with "" in the field after the 1, and calls
                        // fetchGeofencingsResult. Create mode sends a null id, "timebased" and "0"
                        // and calls postGeofencingsResult. Both use startTime and endTime as last
                        // written by the picker listener.
                        if (activity.editMode) {
                            activity.dbScheduleListRebornModel =
                                ScheduleListModel(
                                    activity.sstItemId,
                                    activity.selectedChild.toInt(),
                                    activity.binding.nameInput.text.toString(),
                                    "schedule_screen_time",
                                    "schedule_screen_time",
                                    "type updated",
                                    activity.startTime,
                                    activity.endTime,
                                    monday,
                                    tuesday,
                                    wednesday,
                                    thursday,
                                    friday,
                                    saturday,
                                    sunday,
                                    1,
                                    "",
                                    activity.selectedIcon
                                )

                            Log.d(
                                "scheduleScreenTimeViewModel",
                                "hitPostScheduleApi"
                            )

                            // The model is stored on the activity before the call and passed along
                            // with the session token from AppUtils.
                            activity.viewModel.fetchGeofencingsResult(
                                AppUtils.getSessionToken(activity),
                                scheduleModel = activity.dbScheduleListRebornModel
                            )
                        } else {
                            activity.dbScheduleListRebornModel =
                                ScheduleListModel(
                                    null,
                                    activity.selectedChild.toInt(),
                                    activity.binding.nameInput.text.toString(),
                                    "schedule_screen_time",
                                    "schedule_screen_time",
                                    "timebased",
                                    activity.startTime,
                                    activity.endTime,
                                    monday,
                                    tuesday,
                                    wednesday,
                                    thursday,
                                    friday,
                                    saturday,
                                    sunday,
                                    1,
                                    "0",
                                    activity.selectedIcon
                                )

                            Log.d(
                                "scheduleScreenTimeViewModel",
                                "hitPostScheduleApi"
                            )

                            activity.viewModel.postGeofencingsResult(
                                AppUtils.getSessionToken(activity),
                                scheduleModel = activity.dbScheduleListRebornModel
                            )
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.plesse_select_a_day_to_continue),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // The activity finishes without saving anything entered on the screen.
            3 -> {
                // backClick
                activity.finish()
            }

            else -> {
                // seeMoreClick
                activity.showAllIcons = !activity.showAllIcons
                // showAllIcons is flipped first so that renderIcons draws with the new value; type
                // 4 and every other unlisted value land here.
                activity.renderIcons()
            }
        }
    }
}
