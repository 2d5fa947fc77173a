/*
 * Forwards check changes to an adapter callback. Kind 0 casts model and holder to ScheduleAdapter
 * and ScheduleListModel, and any other kind casts them to TasksAdapter and TasksModel, so a
 * mismatched pair throws ClassCastException.
 */
package ui.popups

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import adapters.TasksAdapter

class CheckChangeListener(val kind: Int, val model: RecyclerView.Adapter<*>, val holder: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val mAdapter = model as ScheduleAdapter
                val mDailyLimit = holder as ScheduleListModel
                val listener = mAdapter.onToggleListener
                if (listener != null) {
                    // The state is passed as 1 or 0, and when no toggle listener is set the change
                    // is dropped.
                    listener(mDailyLimit,  if (isChecked) 1 else 0)
                }
            }

            else -> {
                val mAdapter = model as TasksAdapter
                val mDailyLimit = holder as TasksModel

                mAdapter.onTaskCheckedListener(mDailyLimit, isChecked)

            }
        }
    }

}
