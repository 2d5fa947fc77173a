/*
 * Acts as the geofence place screen's callback for location lookups, the my-location map button,
 * activity results and a confirm dialog, with kind choosing the branch inside each callback.
 * Location results write coordinates and address onto the activity and then call addToMap. Kind 0
 * also copies them into placesModel and reads status, name and radius back from it. Activity
 * results are either a permission map (kind 2) or a speech-recognition result (other kinds). A
 * denied permission opens a confirm dialog whose answer comes back through a new instance of kind
 * 5.
 */
package geofence.places.callbacks

import android.app.Activity
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import helpers.AppHelper
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.interfaces.OnLocationGet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.util.HashMap

class GeoFenceNewPlaceListener(private val activity: GeoFenceNewPlaceActivity, private val kind: Int) :
    OnLocationGet,
    GoogleMap.OnMyLocationButtonClickListener,
    ActivityResultCallback<Any>, OnDellDialogClicked {

    /**
     * Kind 0 needs a non-null map because the !! throws NullPointerException on null; other kinds
     * accept null and do nothing with it.
     */
    override fun onLocationGet(result: HashMap<String, String>?) {
        when (kind) {
            0 -> handlePredefinedItemsResult(result!!)
            else -> handleEditItemsResult(result)
        }
    }


    private fun handlePredefinedItemsResult(result: HashMap<String, String>) {
        if (result.isEmpty()) {

        } else {

            val lat = result["lat"] as String?
            val lng = result["lon"] as String?
            activity.selectedLatLng      = LatLng(lat?.toDouble() ?: 0.0, lng?.toDouble() ?: 0.0)
            // The string template turns a missing address into the text "null" rather than an
            // empty string.
            activity.placeAddress  = "${result["address"]}"
            // The model stores strings, so the coordinates written back are the decimal text of
            // the new LatLng, not the raw map values.
            activity.placesModel.setAddress("${activity.placeAddress}")
            activity.placesModel.setLatitude("${activity.selectedLatLng?.latitude}")
            activity.placesModel.setLongitude("${activity.selectedLatLng?.longitude}")
            // Status and name come from the model, not from the result; a null status becomes 1.
            activity.placeStatus= activity.placesModel.getStatus()?.toInt() ?: 1
            activity.placeName     = "${activity.placesModel.getName()}"
            // The address is shown as the hint and the typed text is cleared, so the field shows
            // the chosen place without holding a query.
            activity.binding.searchInput.hint = activity.placeAddress
            activity.binding.searchInput.text.clear()

            // Update radius and zoom
            val radius = activity.placesModel.getRadius() ?: 1000
            // A null model radius falls back to 1000, and that same value is used for both the
            // stored radius and the zoom.
            activity.radius = radius
            activity.updateZoomForRadius(radius)

            // addToMap runs last so it sees the updated coordinates, address and radius.
            activity.addToMap()
        }
        // This log also runs for an empty map, and then prints the previous coordinates and
        // address.
        Log.v(activity.loggerTag, "predefined items: mapCoordinates ${activity.selectedLatLng} placeAddress ${activity.placeAddress} ")

    }

    /**
     * Edit path: only the selected point, the address and the search field change before the
     * redraw; the model, status, name and radius keep their earlier values.
     */
    private fun handleEditItemsResult(result: HashMap<String, String>?) {
        if (result.isNullOrEmpty()) {

        } else {
            val lat      = result["lat"] as String?
            val lng      = result["lon"] as String?
            activity.selectedLatLng = LatLng(lat?.toDouble() ?: 0.0, lng?.toDouble() ?: 0.0)
            activity.placeAddress  = "${result["address"]}"

            activity.binding.searchInput.hint = activity.placeAddress
            activity.binding.searchInput.text.clear()

            activity.addToMap()



        }
    }

    /**
     * Clicks the screen's own location button; returning false lets the map also run its default
     * move to the user's location.
     */
    override fun onMyLocationButtonClick(): Boolean {
        activity.binding.locationButton.performClick()
        return false
    }

    /**
     * The cast depends on kind: kind 2 must receive a Map of permission results and the other
     * kinds an ActivityResult, or a ClassCastException is thrown.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            2 -> handleRequestMultiplePermissionsResult(result as Map<*, *>)
            else -> handleActivityResult(result as ActivityResult)
        }
    }

    private fun handleRequestMultiplePermissionsResult(result: Map<*, *>) {
        // Each permission entry is handled on its own, so a mixed result can both refresh the map
        // and open the dialog, once for each denied entry.
        for (entry in result) {
            val isGranted = entry.value as Boolean
            if (isGranted) {
                // If a map already exists, onMapReady is called again with it; otherwise
                // setupViews is called.
                activity.googleMap?.let {
                    activity.onMapReady(it)
                } ?: activity.setupViews()

            } else {

                val titleText = activity.getString(R.string.location_permission_required)
                val buttonText = activity.getString(R.string.go_to_settings)
                AppHelper.showConfirmDialog(
                    activity,
                    titleText,
                    buttonText,
                    GeoFenceNewPlaceListener(activity, 5)
                )
            }
        }
    }


    private fun handleActivityResult(result: ActivityResult) {
        val loggerTag = activity.loggerTag

        // Only RESULT_OK with an Intent holding at least one recognized phrase updates the search,
        // and the first entry of EXTRA_RESULTS is the one used.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val matches = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (matches.isNullOrEmpty().not()) {
                    val spokenPlaceName = matches!![0]
                    activity.placeAddress = spokenPlaceName
                    activity.binding.searchInput.setText(spokenPlaceName)
                    // The spoken text is set as both placeAddress and the visible input before
                    // searchAddress runs.
                    activity.searchAddress()
                } else {
                    Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                }
            } ?: run {

                Toast.makeText(
                    activity,
                    "Sorry, something went wrong. Please try entering it manually.",
                    Toast.LENGTH_SHORT
                ).show()
                Log.d(loggerTag, "Result OK, but data is null.")
            }

        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancelled recognizer is only logged, with no toast.
            Log.d(loggerTag, "Speech input cancelled.")
        } else {

            Toast.makeText(
                activity,
                "Sorry, something went wrong. Please try entering it manually.",
                Toast.LENGTH_SHORT
            ).show()
            Log.d(loggerTag, "Speech recognition failed with code: ${result.resultCode}")

        }
    }

    /**
     * True opens this app's system details page in a new task, kept out of history and recents;
     * false closes the place screen.
     */
    override fun onDialogClicked(itemClicked: Boolean) {
        if (itemClicked) {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
                addCategory(CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }
}
