/*
 * Routes clicks on the co-parent detail screen to its activity, with the clickType fixed at
 * construction deciding the action. The actions are closing the screen, opening the delete sheet,
 * sending a location request for this co-parent's email, opening the edit screen with its id, or
 * showing a snackbar.
 */
package veldelix.callbacks

import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.View
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity
import app.util.AppUtils
import org.json.JSONObject

class ViewVeldeLixClickListener(private val activity: ViewVeldeLixActivity, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            Icon_Back -> {
                activity.finish()
            }

            // Codes 1 and 2 trigger the same delete sheet.
            DeleteVeldeLixCardView,showDeleteVeldeLixSheet -> {
                activity.showDeleteVeldeLixSheet()
            }

            requestForLocation -> {
                // The request body is a JSON object holding only the email. If veldeLix or its
                // email is null, put leaves the key out and the body is "{}".
                val requestForLocationObject = JSONObject()
                requestForLocationObject.put("email", activity.veldeLix?.email)
                activity.viewModel.submitLocationRequest(
                    AppUtils.getSessionToken(
                        activity
                    ), requestForLocationObject.toString()
                )
            }

            UserDriving -> {
                // repeated taps within two seconds are ignored
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 2000) {
                    Log.d("checkSelectedChildLiveLocation", "too much attempt==> ")
                } else {
                    activity.lastClickTime = SystemClock.elapsedRealtime()
                    val intent = Intent(activity, EditVeldeLixActivity::class.java)
                    // The edit screen receives the co-parent id under "careTakerId".
                    intent.putExtra("careTakerId", activity.veldeLix?.id)
                    activity.startActivity(intent)
                }
            }

            // Message and any unknown click type both show the snackbar.
            Message -> {
                activity.showSnackbar(activity)
            }

            else -> {
                activity.showSnackbar(activity)
            }
        }
    }
    companion object{
        private const val Icon_Back=0
        private const val DeleteVeldeLixCardView=1
        private const val showDeleteVeldeLixSheet=2
        private const val requestForLocation=3
        private const val UserDriving=4
        private const val Message=5
    }
}
