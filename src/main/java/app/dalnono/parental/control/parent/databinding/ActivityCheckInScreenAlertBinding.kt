/*
 * Inflates the check-in alert layout and gathers its eight child views into one binding. Each
 * findViewById is generic, and its type is inferred from the matching constructor parameter. So a
 * view of another class under an id throws ClassCastException inside inflate, and the binding is
 * never half-built.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout activity_check_in_screen_alert: the place check-in/check-out alert. */
class ActivityCheckInScreenAlertBinding(
    val rootLayout: View,
    val badgeIcon: TextView,
    val footerPanel: TextView,
    val contentGroup: TextView,
    val headerIcon: TextView,
    val primaryLabel: View,
    val secondaryLabel: View,
    val summaryText: ImageView,
    val tertiaryLabel: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCheckInScreenAlertBinding {
            // Inflated with no parent and not attached, so the caller places the returned root.
            val root = inflater.inflate(R.layout.activity_check_in_screen_alert, null, false)
            return ActivityCheckInScreenAlertBinding(
                root, root.findViewById(R.id.badgeIcon), root.findViewById(R.id.footerPanel),
                root.findViewById(R.id.contentGroup), root.findViewById(R.id.headerIcon),
                root.findViewById(R.id.primaryLabel), root.findViewById(R.id.secondaryLabel),
                root.findViewById(R.id.summaryText), root.findViewById(R.id.tertiaryLabel),
            )
        }
    }
}
