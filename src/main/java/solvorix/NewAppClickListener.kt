/*
 * Handles the new-app alert buttons. Kind 0 passes true to the activity's sendApproval and any
 * other kind passes false, leaving all further work to the activity.
 */
package solvorix

import android.view.View
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity

class NewAppClickListener(
    private val activity: NewAppInstalledAlertActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> {

                activity.sendApproval(true)

            }

            else -> { activity.sendApproval(false)


            }

        }

       }

}
