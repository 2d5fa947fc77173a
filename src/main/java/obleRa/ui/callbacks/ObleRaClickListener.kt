/*
 * Handles taps on the place screen's views, and the requestCode fixed for each listener chooses
 * the action. The directions action uses whatever selectedDevice and deviceMarkersMap hold at the
 * moment of the tap. When data is missing, it shows a long toast instead of failing.
 */
package obleRa.ui.callbacks

import android.content.Intent
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.models.familyLocator.DeviceMarkers
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.util.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Dispatches on requestCode: 0 goes back, 2 opens directions to the selected child, 3 runs
 * the parent's own position, and 1 or any other code opens MainActivity at screen_index 4.
 */
class ObleRaClickListener(private val activity: ObleRaPlaceActivity, private val requestCode: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (requestCode)
        {
            0 -> activity.collapseOrFinish()
            1 ->
            {
                val mainActivityIntent = Intent(activity, MainActivity::class.java)
                mainActivityIntent.putExtra("screen_index", 4)
                activity.startActivity(mainActivityIntent)
                // Finishing after the start leaves MainActivity, opened at screen 4, in place of
                // this screen.
                activity.finish()
            }
            3 -> activity.handleMarkerClick("parent")
            2 ->
            {
                val device: DeviceModel? = activity.selectedDevice
                // With no selected device, a toast is shown and nothing else runs.
                if (device == null)
                {
                    Toast.makeText(activity.applicationContext, "No child selected!", Toast.LENGTH_LONG).show()
                }
                else
                {
                    // Markers are looked up by child_id; a child with no entry gets a toast
                    // instead of directions.
                    val markers = activity.deviceMarkersMap[device.child_id] as DeviceMarkers?
                    if (markers == null)
                    {
                        Toast.makeText(activity.applicationContext, "Location not available!", Toast.LENGTH_LONG).show()
                    }
                    else
                    {
                        val marker: Marker = markers.marker
                        // Reading the position goes through the map's remote delegate
                        val latLng: LatLng = try
                        {
                            marker.position
                        }
                        catch (e: RemoteException)
                        {
                            // RemoteException is a checked exception in Java terms; it is rethrown
                            // wrapped in RuntimeRemoteException, an unchecked type from the Maps
                            // library.
                            throw RuntimeRemoteException(e)
                        }
                        // Only the coordinates leave this screen, and the application context is
                        // passed rather than the activity.
                        AppUtils.openMapDirections(activity.applicationContext, latLng.latitude, latLng.longitude)
                    }
                }
            }

            else ->
            {
                // Same steps as code 1, so both branches must change together.
                val mainActivityIntent = Intent(activity, MainActivity::class.java)
                mainActivityIntent.putExtra("screen_index", 4)
                activity.startActivity(mainActivityIntent)
                activity.finish()
            }
        }
    }
}
