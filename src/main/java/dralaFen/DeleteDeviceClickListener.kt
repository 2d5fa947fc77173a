package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice

/**
 * onDelete receives false for branch 0 and true otherwise. It is invoked before dismiss(), without a
 * null check.
 */
class DeleteDeviceClickListener(val sheet: BottomSheetDeleteDevice, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    onDelete.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    onDelete.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
