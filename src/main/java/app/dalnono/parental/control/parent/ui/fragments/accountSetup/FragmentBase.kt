/*
 * Gives subclass fragments one non-cancelable progress dialog with a transparent window.
 * showProgress builds and shows it from the progress layout, and hideProgress dismisses it and
 * drops the reference so a later call builds a new one.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.dalnono.parental.control.parent.R

open class FragmentBase : Fragment() {

    private var dialog: Dialog? = null

    fun showProgress(message: String) {
        // While a dialog is still held, a later call does nothing, so the first message stays on
        // screen.
        if (dialog == null) {
            dialog = Dialog(requireContext())
            dialog?.apply {
                setContentView(R.layout.progress_layout)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                findViewById<TextView>(R.id.tv_progress)?.text = message
                setCancelable(false)
                show()
            }
        }
    }

    fun hideProgress() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
