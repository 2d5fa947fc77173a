package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetInvitationSent

/**
 * Branch 0 passes false to secondaryBinding and any other value passes true. If secondaryBinding
 * is null, only dismiss() runs.
 */
class InvitationSentClickListener(val sheet: BottomSheetInvitationSent, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    secondaryBinding?.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    secondaryBinding?.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
