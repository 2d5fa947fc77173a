package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.DeleteVeldeLixBottomSheet

/**
 * Branches 0 and 1 both pass true, and any other value passes false. A null secondaryBinding skips
 * the call, while dismiss() runs regardless.
 */
class DeleteVeldeLixClickListener(val sheet: DeleteVeldeLixBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    secondaryBinding?.invoke(true)
                    dismiss()
                }
            }
            1 -> {
                with(sheet) {
                    secondaryBinding?.invoke(true)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    secondaryBinding?.invoke(false)
                    dismiss()
                }
            }
        }
    }
}
