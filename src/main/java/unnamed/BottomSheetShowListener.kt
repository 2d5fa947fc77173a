/*
 * Gives a bottom sheet dialog a rounded background when it is shown. It finds the Material sheet
 * container and sets the bottom_sheet_rounded_4 drawable on it.
 */
package unnamed

import app.dalnono.parental.control.parent.R
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is attached to a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val design = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // If the container view is not found, the background stays unchanged.
        design?.setBackgroundResource(R.drawable.bottom_sheet_rounded_4)
    }
}
