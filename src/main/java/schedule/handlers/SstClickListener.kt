/*
 * Handles taps on the SST screen's buttons and enable switch. The two switch paths set
 * featureState on the activity and send a SetControlFeatureApiModel through the dashboard
 * ViewModel. ScheduleStateObserver later copies that same featureState into the local controls
 * table when the reply is 204.
 */
package schedule.handlers

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.geofence.tasks.DashboardViewModel
import helpers.AppHelper
import app.util.AppUtils

/**
 * kind 2 closes the screen and 1 sends the switch's current state. kind 0 flips the switch and
 * sends its new state. Any other value opens the add-schedule screen.
 */
class SstClickListener(
    private val activity: SSTActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val _this = activity
        when (kind) {
            2 -> {
                _this.finish()
            }
            1 -> {
                // Reads the switch without changing it: checked gives 1 and unchecked gives 0.
                _this.featureState = if (_this.binding.enableSwitch.isChecked) 1 else 0
                // Only the identifier is checked. Without it, no request is sent and an error
                // dialog appears, but featureState keeps the value just set.
                if (_this.selectedControl?.identifier == null) AppHelper.showMessageDialog(
                    _this,
                    _this.getString(R.string.error_while_parsing_the_data)
                )
                else {
                    // The model holds the child id, the feature id and identifier as strings, the
                    // state, and an empty last field. A null feature_id becomes the text "null"
                    // through toString.
                    val model = SetControlFeatureApiModel(
                        _this.childId,
                        _this.selectedControl?.feature_id.toString(),
                        _this.selectedControl?.identifier.toString(),
                        _this.featureState,
                        ""
                    )
                    // The session token is read from the activity at tap time.
                    _this.dashboardViewModel.setControlFeature(
                        AppUtils.getSessionToken(_this),
                        model
                    )
                }
            }
            0 -> {
                // featureState records the state after the flip. A checked switch gives 0 and is
                // then turned off.
                if (_this.binding.enableSwitch.isChecked) {
                    _this.featureState = 0
                    _this.binding.enableSwitch.isChecked = false
                } else {
                    _this.featureState = 1
                    _this.binding.enableSwitch.isChecked = true
                }

                // The switch has already been flipped here, so it stays flipped even when the
                // identifier is missing and nothing is sent.
                if (_this.selectedControl?.identifier == null) AppHelper.showMessageDialog(
                    _this,
                    _this.getString(R.string.error_while_parsing_the_data)
                )
                else {
                    // Built the same way as in kind 1, but with the post-flip state.
                    val model = SetControlFeatureApiModel(
                        _this.childId,
                        _this.selectedControl?.feature_id.toString(),
                        _this.selectedControl?.identifier.toString(),
                        _this.featureState,
                        ""
                    )
                    _this.dashboardViewModel.setControlFeature(
                        AppUtils.getSessionToken(_this),
                        model
                    )
                }
            }
            else -> {
                // Opens the schedule editor in add mode, passing only the selected child with no
                // item id or edit flag.
                _this.startActivity(
                    Intent(_this, AddNewScheduleActivity::class.java).putExtra(
                        "selected_child",
                        MyApplicationClass.selectedChild
                    )
                )
            }
        }
    }
}
