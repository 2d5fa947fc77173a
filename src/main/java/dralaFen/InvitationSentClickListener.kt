package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetInvitationSent

/**
 * Branch 0 passes false to secondaryBinding and any other value passes true. If secondaryBinding
 * is null, only k() runs.
 */
class InvitationSentClickListener(val sheet: BottomSheetInvitationSent, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    secondaryBinding?.invoke(false)
                    k()
                }
            }
            else -> {
                with(sheet) {
                    secondaryBinding?.invoke(true)
                    k()
                }
            }
        }
    }
}
