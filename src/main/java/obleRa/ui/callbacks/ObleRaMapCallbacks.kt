/*
 * Handles map and permission events for ObleRaPlaceActivity in one class. A location-permission
 * result either sets up the map or, when every permission was denied, shows a confirm dialog whose
 * answer comes back to onDialogClicked on a new instance. Confirming opens the app's system
 * settings page, and declining closes the activity. The my-location button clears the selection
 * and requests the parent's location, which returns through onLocationGet into parentLatLng, while
 * marker taps forward the marker tag to handleMarkerClick.
 */
package obleRa.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.interfaces.OnLocationGet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import helpers.AppHelper
import java.util.HashMap

class ObleRaMapCallbacks(private val activity: ObleRaPlaceActivity) :
    OnLocationGet,
    OnDellDialogClicked,
    ActivityResultCallback<Map<String, Boolean>>,
    GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMarkerClickListener {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // The result is handled as a whole. Any grant runs map setup once, and a single dialog
        // is shown only when every requested permission was denied.
        if (result.values.any { it }) {
            if (activity.mapWrapper != null) {
                // When a map is already held it is set up again directly; otherwise the map
                // fragment fetches one asynchronously and calls the activity back.
                activity.onMapReady(activity.mapWrapper!!)
            } else {
                (activity.supportFragmentManager.findFragmentById(R.id.trakerroMapfragment) as SupportMapFragment).getMapAsync(activity)
            }
        } else if (result.isNotEmpty()) {
            val title = activity.getString(R.string.dialog_title_not_allowed)
            val message = activity.getString(R.string.dialog_message_setting_redirection_denied)
            AppHelper.showConfirmDialog(
                activity, title, message, ObleRaMapCallbacks(activity)
            )
        }
    }

    override fun onDialogClicked(confirmed: Boolean) {
        if (confirmed) {
            // Opens this app's own details screen in system settings, built from a package URI, so
            // the permission can be granted there.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.setData(uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            activity.startActivity(intent)
        } else {
            // Declining leaves the screen without location permission, so the activity is closed.
            activity.finish()
        }
    }

    override fun onLocationGet(latLngPack: HashMap<String, String>?) {
        // A null or empty pack leaves parentLatLng unchanged. A missing key becomes 0.0, and
        // non-numeric text throws NumberFormatException.
        if ((latLngPack != null) && !latLngPack.isEmpty()) {
            val latString = latLngPack["lat"]
            val lonString = latLngPack["lon"]

            activity.parentLatLng =
                LatLng((latString?.toDouble()) ?: 0.0, (lonString?.toDouble() ?: 0.0))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        activity.handleMarkerClick(marker.tag)
        // Returning false keeps the map's default marker behaviour, centring the camera and
        // opening the info window.
        return false
    }

    override fun onMyLocationButtonClick(): Boolean {
        activity.hideTooltips()
        activity.showSelectedDevice(null)
        AppHelper.requestLocation(
            activity, ObleRaMapCallbacks(activity)
        )
        // Returning false lets the map also perform its default move to the user's location.
        return false
    }
}
