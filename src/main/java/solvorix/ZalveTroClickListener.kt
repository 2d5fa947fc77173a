/*
 * Handles the ZalveTro alert buttons. Kind 0 calls the activity's submitDecision with true and any
 * other kind calls it with false.
 */
package solvorix

import android.view.View
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity

class ZalveTroClickListener(
    private val activity: ZalveTroAlertActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> {


                activity.submitDecision(true)

            }

          else ->   { activity.submitDecision(false)

          }
        }




    }
}
