/*
 * Carries views of the battery-charging alert that were already found elsewhere. The binding does
 * no lookup or inflation itself, so whoever constructs it must supply every view. getRoot hands
 * back the private root, and rootLayout is a separate field.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the battery-charging alert (layout 2131558439); BatteryChargingActivity looks its views up. */
class ActivityBatteryChargingBinding(
    private val rootView: ConstraintLayout,
    val batteryText: TextView,
    val deviceInfoText: TextView,
    val deviceImage: AppCompatImageView,
    val actionLayout: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val bodyText: AppCompatTextView,
    val deviceNameText: AppCompatTextView,
    val titleText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
