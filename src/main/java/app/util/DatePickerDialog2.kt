/*
 * Extends the platform date picker dialog with 1-based setters that turn a calendar date into its
 * DatePicker's millisecond bounds.
 */
package app.util

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * The app's date picker: the platform DatePickerDialog opened at (year, month 0-based, day), with the
 * earliest and latest selectable dates set by calendar date (month 1-based) or by year.
 */
class DatePickerDialog2(
    context: Context,
    listener: DatePickerDialog.OnDateSetListener,
    year: Int,
    month: Int,
    day: Int
) : DatePickerDialog(context, listener, year, month, day) {

    /** Earliest selectable date; [month] is 1-based. */
    fun setMinDate(year: Int, month: Int, day: Int) {
        datePicker.minDate = millisOf(year, month, day)
    }

    /** The latest selectable date is the last day of [year]. */
    fun setMaxYear(year: Int) {
        datePicker.maxDate = millisOf(year, 12, 31)
    }

    /**
     * Same as setMaxYear; it takes a year, not a full date.
     */
    fun setMaxDate(year: Int) = setMaxYear(year)

    /** Moves the picker to a date; [month] is 1-based. */
    fun setSelectedDate(year: Int, month: Int, day: Int) = updateDate(year, month - 1, day)

    /**
     * clear() drops the current time of day, giving local midnight. Month 3 becomes Calendar index
     * 2, which is March.
     */
    private fun millisOf(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis
}
