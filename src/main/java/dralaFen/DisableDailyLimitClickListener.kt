package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDisableDailyLimit

/**
 * onConfirm gets false for branch 0 and true for any other value, then dismiss() runs. onConfirm is
 * called without a null check.
 */
class DisableDailyLimitClickListener(val sheet: BottomSheetDisableDailyLimit, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    onConfirm.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    onConfirm.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
