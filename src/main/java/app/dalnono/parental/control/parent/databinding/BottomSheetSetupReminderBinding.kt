/*
 * Holds views found elsewhere: nothing is inflated or looked up here, so the builder passes the
 * root, both buttons and the time picker, and getRoot just hands back that root.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/** The setup-reminder sheet's layout (2131558494): a time picker with confirm and cancel buttons. */
class BottomSheetSetupReminderBinding(
    val root: LinearLayout,
    val confirmButton: AppCompatButton,
    val cancelButton: AppCompatButton,
    val timePicker: TimePicker,
) : ViewBinding {
    override fun getRoot(): View = root
}
