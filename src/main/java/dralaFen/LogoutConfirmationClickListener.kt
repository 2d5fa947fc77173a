package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.LogoutConfirmationBottomSheet

/**
 * Branches 0 and 1 both pass true to homeFragment, and any other value passes false. If
 * homeFragment is null, only dismiss() runs.
 */
class LogoutConfirmationClickListener(val sheet: LogoutConfirmationBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    homeFragment?.invoke(true)
                    dismiss()
                }
            }
            1 -> {
                with(sheet) {
                    homeFragment?.invoke(true)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    homeFragment?.invoke(false)
                    dismiss()
                }
            }
        }
    }
}
