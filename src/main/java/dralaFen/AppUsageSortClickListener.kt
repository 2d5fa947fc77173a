package dralaFen

import android.view.View
import app.dalnono.parental.control.parent.helper.bottomSheets.AppUsageSortBottomSheet

/**
 * Both branches do the same thing: label goes to onSelected unchanged, then the sheet is dismissed. So branch
 * never changes the outcome.
 */
class AppUsageSortClickListener(val sheet: AppUsageSortBottomSheet, val label: String, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                with(sheet) {
                    onSelected?.invoke(label)
                    dismiss()
                }
            }
            else -> {
                with(sheet) {
                    onSelected?.invoke(label)
                    dismiss()
                }
            }
        }
    }
}
