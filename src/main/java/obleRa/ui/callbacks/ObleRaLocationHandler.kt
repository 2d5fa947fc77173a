/*
 * Routes values into ObleRaPlaceActivity according to the viewId fixed at construction. With 0 it
 * takes a DeviceModel picked in the device strip, with 1 it takes the parent's LatLng, and with
 * any other viewId it takes an address string. ObleRaObserver creates the 0 and 1 variants, and
 * ObleRaTask branch 2 passes an address string or null to the handler it holds. Each branch casts
 * input to its own type, so a caller must pass the matching type.
 */
package obleRa.ui.callbacks

import android.util.Log
import android.view.View
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import com.google.android.gms.maps.model.LatLng
import app.dalnono.parental.control.parent.databinding.TrackerSheetBinding
import helpers.AppHelperUtils

class ObleRaLocationHandler(
    private val activity: ObleRaPlaceActivity,
    private val viewId: Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (viewId) {
            0 -> {
                // The cast has no null check, so this branch expects a non-null DeviceModel; the
                // log shows selectedDevice after showSelectedDevice has run.
                val child = input as DeviceModel
                activity.showSelectedDevice(child)
                Log.v(
                    activity.logTag, "child selectedDataItem: " + activity.gson.toJson(activity.selectedDevice)
                )
            }

            1 -> {
                val latLng = input as LatLng?
                if (latLng != null) {
                    Log.d("LOCATION", "User at: ${latLng.latitude}, ${latLng.longitude}")
                    activity.parentLatLng = latLng
                    // A pending pre-focused tracker is focused first, with 0 used when no id is
                    // pending; afterwards selectedDevice is reloaded from MyApplicationClass and
                    // shown.
                    activity.handleMarkerClick(
                        (activity.preFocusedTrackerId ?: "0".toInt())
                    )
                    activity.selectedDevice = MyApplicationClass.selectedDevice
                    activity.showSelectedDevice((activity.selectedDevice))
                    // Clearing the id stops ObleRaObserver from asking for a location again on
                    // later family-locator updates.
                    activity.preFocusedTrackerId = null
                    // The flag is set before the save, so saveUserJourney runs at most once while
                    // journeySaved stays true.
                    if (!AppHelperUtils.journeySaved) {
                        AppHelperUtils.journeySaved = true
                        AppHelperUtils.saveUserJourney(activity)
                    }
                } else {
                    Log.d("samTrackorHandke", "initObserver: not fetched")
                }
            }

            else -> {
                val addressName = input as String?
                if (addressName != null) {
                    Log.d("Address", addressName)
                    val text =  activity.getString(R.string.address_not_found)
                    val binding: TrackerSheetBinding =
                        activity.binding.sheet
                    // The address goes into secondText and the address_not_found text into
                    // thirdText; secondCard and firstText are hidden with INVISIBLE, which keeps
                    // their space in the layout.
                    binding.secondText.text = addressName
                    binding.thirdText.text =  text
                    binding.secondCard.visibility = View.INVISIBLE
                    binding.firstText.visibility = View.INVISIBLE
                } else {
                    Log.e("Address", "Failed to get address")
                }
            }
        }
    }
}
