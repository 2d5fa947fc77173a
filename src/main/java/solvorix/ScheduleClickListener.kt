/*
 * Handles taps on the schedule alert. Kind 0 opens the schedule editor in edit mode for the
 * alert's schedule and device and then closes the alert. Any other kind just closes it.
 */
package solvorix

import android.content.Intent
import android.view.View
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.ui.alerts.ScheduleAlertActivity

class ScheduleClickListener(
    private val activity: ScheduleAlertActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> {

                // A scheduleId of 0 is taken to mean there is no schedule, so the tap does nothing
                // and the alert stays open.
                if (activity.scheduleId != 0) {
                    activity.startActivity(
                        Intent(
                            activity, AddNewScheduleActivity::class.java
                        ).putExtra("selected_child", activity.deviceId)
                            .putExtra("sstItemClickedId", activity.scheduleId)
                            .putExtra("edit", true)
                    )
                    activity.finish()

                }
            }

           else -> activity.finish()

        }

       }

}
