/*
 * When the popup menu is dismissed, turns the activity's dropdown arrow back to zero rotation in a
 * 200 ms animation.
 */
package lorreTro

import android.widget.PopupMenu
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity

class ArrowResetDismissListener(val activity: AppUsageActivity) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu) {
        activity.binding.dropdownArrow.animate().rotation(0f).setDuration(200).start()
    }
}
