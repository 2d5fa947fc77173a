/*
 * Inflates the SOS alert card and binds its close button, sender picture and texts in one step.
 * The inflated view is returned through getRoot.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout sos_alert: the child's SOS alert card with its close button. */
class SosAlertBinding(
    val rootLayout: View,
    val clAlert: View,
    val ivCloseBtn: View,
    val ivSender: ImageView,
    val tvSenderName: TextView,
    val tvAlertTxt: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SosAlertBinding {
            // Inflated without a parent, so the root's layout_ attributes are not applied. The
            // caller supplies layout params when it adds the root.
            val root = inflater.inflate(R.layout.sos_alert, null, false)
            return SosAlertBinding(
                root, root.findViewById(R.id.clAlert), root.findViewById(R.id.ivCloseBtn), root.findViewById(R.id.ivSender),
                root.findViewById(R.id.tvSenderName), root.findViewById(R.id.tvAlertTxt),
            )
        }
    }
}
