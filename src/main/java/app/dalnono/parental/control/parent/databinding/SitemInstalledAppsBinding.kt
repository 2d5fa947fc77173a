/*
 * Stores an installed-app row's views as they are handed in, with no lookup here. root and second
 * are both ConstraintLayouts; getRoot returns root, never second.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One installed app in the daily-limit list (layout sitem_installed_apps): check box, row, icon and name. */
class SitemInstalledAppsBinding(
    val root: ConstraintLayout,
    val first: CheckBox,
    val second: ConstraintLayout,
    val third: ImageView,
    val fourth: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
