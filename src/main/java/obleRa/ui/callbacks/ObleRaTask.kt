/*
 * Runs one of three callbacks chosen by taskId: 0 scrolls the device strip of ObleRaPlaceActivity,
 * 1 counts visits to a geofence place after it was added, and 2 turns a Location into an address
 * line for an ObleRaLocationHandler. Each branch casts context and the constructor argument to the
 * types it needs, so the constructor values must match the chosen taskId. Handled branches return
 * Unit, and any other taskId returns null.
 */
package obleRa.ui.callbacks

import android.location.Geocoder
import android.location.Location
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import app.dalnono.parental.control.parent.models.FamilyFeedSubDataModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import com.google.gson.Gson
import app.binding.util.LibraryUtils
import java.util.Locale

/**
 * taskId picks the branch (0 to 2; the database writes that shared this class are in
 * app.database.bindings.DaoWriteTask, under the same task ids). context and argument are fixed at construction. The invoke parameter
 * shares the name argument and shadows the property, so this.argument always means the constructor
 * value.
 */
class ObleRaTask(
    val taskId: Int, private val context: Any?, private val argument: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (taskId) {
            0 -> {
                val scrollPosition = argument as Int
                val activity = context as ObleRaPlaceActivity
                val linearLayoutManager = this.argument as RecyclerView
                activity.briviVikAdapter?.let {
                    // Positions outside the adapter's range are logged, not scrolled; with 3
                    // items, position 3 is rejected. Nothing happens while briviVikAdapter is
                    // null.
                    if (scrollPosition in 0 until it.itemCount) {
                        linearLayoutManager.smoothScrollToPosition(scrollPosition)
                    } else {
                        Log.w(activity.logTag, "Invalid index for scroll: $scrollPosition")
                    }
                }
                return Unit
            }

            1 -> {
                val isAdded = argument as Boolean
                val activity = this.context as GeoFencePlacesActivity
                val place = this.argument as GeoFencePlacesModel
                // Counting runs only when isAdded is true; otherwise the place is left unchanged.
                if (isAdded) {
                    activity.dismissDialogOnUiThread()
                    val feedsRoomUtils = FeedsRoomUtils.getInstance(activity)
                    // Loads the stored feeds for place_check_in and place_check_out for the
                    // activity's childId; with none, visits keeps its old value.
                    val familyFeeds = feedsRoomUtils.getPlaceVisits(
                        "place_check_in", "place_check_out", activity.childId
                    )
                    if (familyFeeds != null && familyFeeds.isNotEmpty()) {
                        var count = 0
                        // Each entry's JSON data is parsed and counted when its place_name equals
                        // the place's name, and a null name compares as the text null. Entries
                        // with empty data are skipped, so two matches out of five entries give
                        // visits 2.
                        for (i in familyFeeds) {
                            if (i?.data?.isNotEmpty() == true) {
                                val familyFeedSubDataModel = Gson().fromJson(
                                    i?.data, FamilyFeedSubDataModel::class.java
                                )
                                if (familyFeedSubDataModel.place_name == "${place.name}") {
                                    count++
                                }
                            }
                        }
                        place.visits = count
                    }
                    LibraryUtils.log("AddLocationMapsActivityTPX", "Item inserted with row ID: $isAdded")
                }
                return Unit
            }

            2 -> {
                val location = argument as Location?
                val activity = context as ObleRaPlaceActivity
                val handler = this.argument as ObleRaLocationHandler
                if (location != null) {

                    try {

                        // The geocoder uses an English locale and asks for at most one result, and
                        // its first address line goes to the handler.
                        val geocoder = Geocoder(activity, Locale.ENGLISH)
                        val addresses =
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (addresses != null && addresses.isNotEmpty()) {
                            val address = addresses[0]
                            val result = address.getAddressLine(0)
                            handler.invoke(result)
                        } else {
                            handler.invoke(null)
                        }
                    } catch (e: Exception) {
                        // An exception from geocoding, like an empty result or a null location,
                        // sends null to the handler, which then logs a failure.
                        e.printStackTrace()
                        handler.invoke(null)
                    }
                } else {
                    Log.e("Location", "Location is null")
                    handler.invoke(null)
                }
                return Unit
            }

        }
        return null
    }
}
