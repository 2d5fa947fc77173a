/*
 * Turns a date picked in a DatePickerDialog into an update of the screen that created the
 * listener. For the co-parent type it stores and shows the date on the activity; it hands every
 * other type to EditDeviceFragment.onDateSet.
 */
package veldelix.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import helpers.AppHelper
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.ui.fragments.editChild.EditDeviceFragment

/**
 * Date picker callback. Type CO_PARENT_ACTIVITY (0) needs an EditVeldeLixActivity target and any
 * other type needs an EditDeviceFragment, otherwise the cast throws.
 */
class EditDateSetListener(
    private val target: Any,
    private val listenerType: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        when(listenerType) {
            CO_PARENT_ACTIVITY->{
                val activity = target as EditVeldeLixActivity
                // DatePicker months are zero-based, so one is added. No part is zero-padded:
                // monthOfYear 0 with dayOfMonth 5 gives "<year>-1-5".
                val date = "$year-${monthOfYear + 1}-$dayOfMonth"
                activity.birthday = date
                // activity.birthday keeps the raw unpadded string. binding.x shows the same date
                // reformatted with the "MMM dd, yyyy" pattern.
                val strDate = AppHelper.formatDate(activity, "MMM dd, yyyy", date)
                activity.binding.x.text = strDate
            }
            else->{
                EditDeviceFragment.onDateSet(target as EditDeviceFragment, view, year, monthOfYear, dayOfMonth)
            }
        }
    }
    companion object{
        const val CO_PARENT_ACTIVITY=0
    }
}
