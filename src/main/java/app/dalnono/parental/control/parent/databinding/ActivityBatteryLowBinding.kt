/*
 * Holds the battery-low alert's views exactly as passed to the constructor, with no lookup of its
 * own. getRoot returns the private root view, which is not exposed any other way. rootLayout is a
 * separate parameter and need not be that same root.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the battery-low alert (layout 2131558440); BatteryLowActivity looks its views up. The
 * battery-charging alert's fields plus childLayout, the button that asks the child to charge.
 */
class ActivityBatteryLowBinding(
    private val rootView: ConstraintLayout,
    val batteryText: TextView,
    val deviceInfoText: TextView,
    val deviceImage: AppCompatImageView,
    val actionLayout: ConstraintLayout,
    val childLayout: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val bodyText: AppCompatTextView,
    val deviceNameText: AppCompatTextView,
    val titleText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
