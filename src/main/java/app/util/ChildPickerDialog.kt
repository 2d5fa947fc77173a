/*
 * Builds a new bottom sheet from the picker layout each time show() runs. Null entries are dropped
 * and the rest are sorted with the comparator object. The list and the add row get handler objects
 * that reach back into this picker through the getters below.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import tallaVex.DailyLimitCallback
import tallaVex.MultiCaseHandler
import unnamed.DeviceListAdapter
import veldelix.callbacks.ActionClickListener

/**
 * The child picker of the main tabs: the paired children, the selected one first and the others by
 * name (DailyLimitCallback 2), each row handing its device to [onDeviceSelected] (MultiCaseHandler
 * 4), and an add-child row that runs [gotoAddScreen] (ActionClickListener 5). Both close the picker.
 */
class ChildPickerDialog(
    val context: Context,
    val allDevices: List<DeviceModel?>,
    val selectedDeviceId: Int?,
    val gotoAddScreen: () -> Unit,
    val onDeviceSelected: (DeviceModel) -> Unit,
) {
    // The names the row and button handlers read
    val selectedChildId: Int? get() = selectedDeviceId
    /**
     * Other names for onDeviceSelected and gotoAddScreen.
     */
    val callback: (DeviceModel) -> Unit get() = onDeviceSelected
    val onConfirm: () -> Unit get() = gotoAddScreen
    /**
     * Set only by show(), and each show() replaces it. Reading it before show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun show() {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_child_picker, null)
        val order = DailyLimitCallback(this, 2)
        // The comparator object returns Any, hence the cast. It must give an Int (negative, zero
        // or positive), or the sort throws a ClassCastException.
        val devices = allDevices.filterNotNull().sortedWith { a, b -> order(a, b) as Int }
        view.findViewById<RecyclerView>(R.id.deviceList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DeviceListAdapter(devices, selectedDeviceId, MultiCaseHandler(this@ChildPickerDialog, 4))
        }
        view.findViewById<View>(R.id.addChild).setOnClickListener(ActionClickListener(this, 5))
        dialog = BottomSheetDialog(context).apply {
            setContentView(view)
            show()
        }
    }
}
