/*
 * Wraps one row of the app-limit list, resolving its four children by id at construction so a
 * recycled row needs no further lookups.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout app_limit_list_items (AppUsageAdapter): app icon, daily-limit badge, name, usage time. */
class AppLimitListItemsBinding(val rootView: View) : ViewBinding {
    val first: ImageView = rootView.findViewById(R.id.appIcon)
    val second: View = rootView.findViewById(R.id.limitBadge)
    val third: TextView = rootView.findViewById(R.id.appName)
    val fourth: TextView = rootView.findViewById(R.id.usageTime)

    override fun getRoot() = rootView

    companion object {
        /**
         * bind does no inflation; the caller supplies an already inflated row view.
         */
        fun bind(view: View) = AppLimitListItemsBinding(view)
    }
}
