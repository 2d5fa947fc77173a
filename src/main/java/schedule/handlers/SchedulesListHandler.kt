/*
 * Puts a loaded schedule list into the SST activity's adapter and then closes the progress dialog.
 * A null or empty list clears the adapter with a new empty ArrayList.
 */
package schedule.handlers

import android.util.Log
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.models.ScheduleListModel

class SchedulesListHandler(
    private val activity: SSTActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg1: Any?) {
        val list = arg1 as List<ScheduleListModel>?
        Log.d("initAhgdshdsj", "initAdapter: ")
        val adapter = activity.scheduleAdapter
        // A non-empty list must be an ArrayList at runtime, or the cast throws before the dialog
        // is dismissed.
        if (list != null && list.isNotEmpty()) adapter.setItems(list as ArrayList<ScheduleListModel>)
        else adapter.setItems(ArrayList())
        activity.dismissDialogOnUiThread()
    }
}
