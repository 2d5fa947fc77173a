/*
 * Inflates the task alert and binds its two action areas, sender picture and texts in one step,
 * keeping the inflated view as the root.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout tasks_alert: a child's finished task, to approve (clParent) or decline (clIncomeCall). */
class TasksAlertBinding(
    val rootLayout: View,
    val clParent: View,
    val clIncomeCall: View,
    val ivSender: ImageView,
    val tvSenderName: TextView,
    val tvAlertTxt: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TasksAlertBinding {
            // No parent is given, so the root stays detached. Its layout_ attributes are not
            // applied until a caller adds it with its own layout params.
            val root = inflater.inflate(R.layout.tasks_alert, null, false)
            return TasksAlertBinding(
                root, root.findViewById(R.id.clParent), root.findViewById(R.id.clIncomeCall), root.findViewById(R.id.ivSender),
                root.findViewById(R.id.tvSenderName), root.findViewById(R.id.tvAlertTxt),
            )
        }
    }
}
