/*
 * Handles popup menu picks for either the profile editor or the app usage screen, chosen by kind.
 * The item title becomes both the shown label and the selected period.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments

import android.view.MenuItem
import android.widget.PopupMenu
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity

class MenuItemClickListener(val owner: Any, val kind: Int) : PopupMenu.OnMenuItemClickListener {
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (this.kind) {
            0 -> EditProfileFragment.onPopupItemClick(owner as EditProfileFragment, item)
            else -> {
                // An item without a title yields the label "null". That matches no period, so the
                // start date resets to today.
                val selectedLabel = item.title?.toString() ?: "null"
                val activity = owner as AppUsageActivity
                activity.binding.periodLabel.setText(selectedLabel)
                activity.selectedPeriod = selectedLabel
                // Weekly starts six days back, so together with today it covers seven days.
                // Monthly starts on day 1, so on the 15th it covers 15 days.
                val newStartDate = when (selectedLabel) {
                    "Weekly" -> activity.today.minusDays(6L)
                    "Monthly" -> activity.today.withDayOfMonth(1)
                    else -> activity.today
                }
                // The start date is stored before the visibility update and the usage load below
                // run.
                activity.startDate = newStartDate
                activity.applyPeriodVisibility(activity.selectedPeriod)
                activity.loadUsage(activity.selectedPeriod)
                // Returning true marks the menu click as handled.
                true
            }
        }
    }
}
