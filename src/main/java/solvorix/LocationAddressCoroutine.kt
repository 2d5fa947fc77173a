/*
 * Runs as a suspending block that turns a LatLng into a readable address without blocking the
 * caller's thread. It stores the address in the shared Ref holder and writes it into the check-in
 * screen's content text, so other code holding the Ref can read the resolved value.
 */
package solvorix

import android.location.Location
import androidx.appcompat.widget.AppCompatTextView
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import com.google.android.gms.maps.model.LatLng
import appcontext.AppContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.AppHelper
import kotlin.jvm.internal.Ref

class LocationAddressCoroutine(
    private val latLng: LatLng,
    private val addressHolder: Ref.ObjectRef<String>,
    private val activity: CheckInScreenAlertActivity
) : suspend (CoroutineScope) -> Unit {

    // Resolves the coordinates to an address and shows it on the check-in screen
    override suspend fun invoke(scope: CoroutineScope) {

        // The address helper takes a Location, so the LatLng is copied into one, and the provider
        // string only labels it.
        val tempLocation = Location("LatLng").apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }

        // The lookup runs on the IO dispatcher, and execution returns to the caller's context
        // before the view is updated.
        val geoMap = withContext(Dispatchers.IO) {
            AppHelper.locationToMap(tempLocation, AppContextProvider.getApplication())
        } as HashMap<*, *>?

        geoMap?.let {
            // A null map leaves both holder and text untouched. A missing or null address entry
            // shows "Unknown address".
            val addr = it["address"] as String? ?: "Unknown address"
            addressHolder.element = addr
            activity.binding.contentGroup.text = addr
        }
    }
}
