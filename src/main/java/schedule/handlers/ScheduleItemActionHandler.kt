/*
 * Handles the two actions on a schedule list row. With kind 0, a String command edits or deletes
 * the row; with any other kind, an Int sets the row's enabled state. Both paths first write the
 * row's id, and for toggles the new state, onto the SST activity, because ScheduleStateObserver
 * reads those fields back when the server answers 204. Network work runs as a coroutine in the
 * schedule ViewModel's viewModelScope, so it is cancelled when that ViewModel is cleared.
 */
package schedule.handlers

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.models.DeleteScheduleApiModel
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.UpdateToggleStateApiModel
import app.geofence.tasks.deleteScheduleCoroutine
import app.geofence.tasks.deleteScheduleJob
import app.geofence.tasks.ScheduleViewModel
import kotlinx.coroutines.launch
import app.util.AppUtils

class ScheduleItemActionHandler(
    private val activity: SSTActivity,
    private val kind: Int
) : (ScheduleListModel, Any?) -> Unit {

    override fun invoke(arg1: ScheduleListModel, arg2: Any?) {
        when (kind) {
            0 -> {
                // arg2 must be a String here, and any other type throws ClassCastException. id
                // must be non-null, or the !! throws before any navigation or request.
                val type = arg2 as String
                activity.itemId = arg1.id!!
                // Only the exact string "edit" opens the editor, and every other string falls
                // through to delete.
                if (type == "edit") {
                    // The editor gets the row id, edit=true and the app-wide selected child, while
                    // the add path in SstClickListener sends only the child.
                    activity.startActivity(
                        Intent(activity, AddNewScheduleActivity::class.java).putExtra(
                            "sstItemClickedId",
                            activity.itemId
                        )
                            .putExtra("edit", true)
                            .putExtra(
                                "selected_child",
                                MyApplicationClass.selectedChild
                            )
                    )
                } else {
                    // Builds a one-item delete list. The fallback to 0 only matters for child_id,
                    // since id already passed the !! check above.
                    val model = DeleteScheduleApiModel(
                        listOf(
                            DeleteScheduleApiModel.DataItem(
                                arg1.child_id ?: 0,
                                arg1.id ?: 0
                            )
                        )
                    )
                    val _this = activity
                    val vm = _this.scheduleViewModel
                    val token = AppUtils.getSessionToken(_this)
                    // The session token is read before launch, so the coroutine only receives
                    // finished values.
                    vm.viewModelScope.launch { deleteScheduleCoroutine(vm, token, model) }
                }
            }
            else -> {
                // arg2 must be an Int, the toggle state that is later written to the local table
                // on a 204 reply.
                val toggleState = arg2 as Int
                activity.itemId = arg1.id!!
                activity.toggleState = toggleState
                // Unlike the delete path, a null child_id throws here instead of becoming 0.
                val model = UpdateToggleStateApiModel(
                    listOf(
                        UpdateToggleStateApiModel.DataItem(
                            arg1.child_id!!,
                            arg1.id!!,
                            toggleState
                        )
                    )
                )
                val _this = activity
                val vm = _this.scheduleViewModel
                val token = AppUtils.getSessionToken(_this)
                // Sends the toggle model through deleteScheduleJob in the same ViewModel scope.
                vm.viewModelScope.launch { vm.deleteScheduleJob(token, model) }
            }
        }
    }
}
