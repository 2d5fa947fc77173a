package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountSwitchBottomSheet

/**
 * Branch 0 passes true and every other value passes false. A null dependency is skipped, but dismiss()
 * still runs.
 */
class AccountSwitchClickListener(val sheet: AccountSwitchBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    dependency?.invoke(true)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    dependency?.invoke(false)
                    dismiss()
                }
            }
        }
    }
}
