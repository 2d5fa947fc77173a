/*
 * Handles taps on the check-in alert screen. Kind 0 closes the screen, and any other kind opens
 * map directions to the sender's coordinates, which it reads from the activity.
 */
package solvorix

import android.view.View
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import app.util.AppUtils

class CheckInClickListener(
    private val activity: CheckInScreenAlertActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> {

                activity.finish()

            }

            else -> {
                // A coordinate that fails to parse becomes 0.0, so the tap still opens directions
                // instead of failing.
                val latitude = activity.senderLat.toDoubleOrNull() ?: 0.0
                val longitude = activity.senderLong.toDoubleOrNull() ?: 0.0
                AppUtils.openMapDirections(
                    activity.applicationContext,
                    latitude,
                    longitude
                )

            }

        }

       }

}
