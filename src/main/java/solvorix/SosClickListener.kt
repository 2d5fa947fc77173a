/*
 * Handles taps on the SOS alert. Kind 0 asks the view model for the alert's location by device id.
 * Any other kind starts driving directions to the sender's coordinates, preferring one maps
 * package and falling back to any app.
 */
package solvorix

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.util.AppUtils

class SosClickListener(
    private val activity: SosAlertActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> {

                val viewModel = activity.viewModel

                // The device id is converted to a string for the call, and nothing else happens on
                // this tap.
                viewModel.getAlertLocation(

                       activity.deviceId
                               .toString()

                        )

            }

           else ->  { val lat = activity.senderLat.toDoubleOrNull() ?: 0.0

            // A coordinate that fails to parse becomes 0.0. For example, a blank latitude with
            // longitude 5.2 yields the destination "0.0,5.2".
            val lon = activity.senderLon.toDoubleOrNull() ?: 0.0


            // Prefer Google Maps; otherwise open the link with any app that handles it
            val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lon&travelmode=driving")

            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // NEW_TASK is set on both intents, and the fallback intent below sets it again.
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // resolveActivity returns null when no installed activity handles the
            // package-restricted intent, and the unrestricted intent is used then.
            if (mapIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(mapIntent)
            } else {
                val chooser = Intent(Intent.ACTION_VIEW, uri)
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(chooser)
            }
           }

        }

       }

}
