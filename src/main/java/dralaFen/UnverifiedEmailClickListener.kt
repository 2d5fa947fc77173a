package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetUnverifiedEmail

/**
 * callback gets false for branch 0 and true otherwise, always before dismiss(). It is called without a
 * null check.
 */
class UnverifiedEmailClickListener(val sheet: BottomSheetUnverifiedEmail, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    callback.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    callback.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
