package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetAccountNotFound

/**
 * Branch 0 passes false and any other value passes true. A null dependency is skipped, but dismiss()
 * still runs.
 */
class AccountNotFoundClickListener(val sheet: BottomSheetAccountNotFound, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    dependency?.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    dependency?.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
