package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountCreatedBottomSheet

/**
 * branch picks the value passed to dependency: 0 and 1 both pass true, any other value passes
 * false. dismiss() runs in every case.
 */
class AccountCreatedClickListener(val sheet: AccountCreatedBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    dependency?.invoke(true)
                    dismiss()
                }
            }
            1 -> {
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
