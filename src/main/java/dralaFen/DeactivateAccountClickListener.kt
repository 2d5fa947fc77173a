package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeactivateAccount

/**
 * Branch 0 passes false and any other value passes true. dependency is invoked without a null
 * check, before dismiss().
 */
class DeactivateAccountClickListener(val sheet: BottomSheetDeactivateAccount, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    dependency.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    dependency.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
