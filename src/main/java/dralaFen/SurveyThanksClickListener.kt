package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.SurveyThanksBottomSheet

/**
 * Only branch 1 passes false. Branch 0 and every other value pass true. If listener is null, the
 * call is skipped and dismiss() still runs.
 */
class SurveyThanksClickListener(val sheet: SurveyThanksBottomSheet, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    listener?.invoke(true)
                    dismiss()
                }
            }
            1 -> {
                with(sheet) {
                    listener?.invoke(false)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    listener?.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
