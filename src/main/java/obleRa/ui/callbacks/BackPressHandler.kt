/*
 * Routes the system back press for the hosting screen, with mode choosing how. Modes 0 and 1 hand
 * it to the two place screens, mode 2 moves between MainActivity pages, and any other mode leaves
 * the SOS alert. Each branch casts activity to the class it expects, so a mode that does not match
 * the host fails with ClassCastException. The callback is created enabled, so it takes every back
 * press while it is registered.
 */
package obleRa.ui.callbacks

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.enummap.EdgeToEdgeActivity
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import database.DatabaseInitializer

class BackPressHandler(private val activity: EdgeToEdgeActivity, private val mode: Int) : OnBackPressedCallback(true)
{
    override fun handleOnBackPressed()
    {
        when (mode)
        {
            0 -> (activity as ObleRaPlaceActivity).collapseOrFinish()
            1 -> (activity as GeoFenceNewPlaceActivity).handleBackPress()
            2 ->
            {
                val mainActivity = activity as MainActivity

                // On MainActivity, page 0 exits, page 4 may either exit or return to page 0, and
                // any other page (for example 3) returns to page 0.
                when {
                    (mainActivity.binding.v as ViewPager2).currentItem == 0 -> mainActivity.finish()
                    (mainActivity.binding.v as ViewPager2).currentItem == 4 -> {

                        // The room utilities are created lazily on first use
                        if (DashboardRoomUtils.instance == null)
                        {
                            // This setup runs once: while DashboardRoomUtils.instance is already set, neither it nor the
                            // database is initialized again.
                            DashboardRoomUtils.instance = DashboardRoomUtils()
                            DatabaseInitializer.initialize(mainActivity)
                            // The database is read only after initialize has run with the
                            // activity, so these two steps must stay in this order.
                            DashboardRoomUtils.database = DatabaseInitializer.database
                        }

                        var role = DashboardRoomUtils.instance!!.isAnyChildActivated()

                        // A null or nonzero result sends the user to page 0; only a result of 0
                        // finishes the activity.
                        if (role == null || role != 0)
                        {
                            mainActivity.selectScreen(0)
                        }
                        else
                        {
                            mainActivity.finish()
                        }
                    }
                    else -> mainActivity.selectScreen(0)
                }
            }

            else -> {

                val sosAlertActivity = activity as SosAlertActivity

                // When opened from a notification, the alert is replaced by MainActivity in a new
                // task that clears any existing one; otherwise the alert just finishes.
                if (sosAlertActivity.fromNotification)
                {
                    val mainActivityIntent = Intent(sosAlertActivity, MainActivity::class.java)
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    sosAlertActivity.startActivity(mainActivityIntent)
                    sosAlertActivity.finish()
                }
                else
                {
                    sosAlertActivity.finish()
                }

                // The same exit transition applies whichever branch finished the activity.
                sosAlertActivity.overridePendingTransition(2130772013, 2130772014)
            }
        }
    }
}
