/*
 * Reacts to LiveData emissions for ObleRaPlaceActivity, switching on the viewId fixed at
 * construction. With 0 it receives the children's DeviceModel list, copies it into deviceModels,
 * rearranges the sheet's list and firstCard by device count, and fills the horizontal
 * BriviVikAdapter strip. With any other viewId it receives family locators, redraws the device
 * markers and, when a pre-focused tracker is pending and the map exists, fetches the last known
 * location for an ObleRaLocationHandler(1). The adapter built here holds ObleRaLocationHandler(0)
 * for taps and ObleRaTask(0) for scrolling.
 */
package obleRa.ui.callbacks

import brivivik.BriviVikAdapter
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ObleRaObserver(
    val activity: ObleRaPlaceActivity, val viewId: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (viewId) {
            0 -> {
                val deviceListNew = data as List<DeviceModel>?
                if (deviceListNew != null && !deviceListNew.isEmpty()) {
                    // Both paths leave deviceModels equal to the new list; holding A and B then
                    // receiving C leaves only C.
                    if (activity.deviceModels.isEmpty()) {
                        activity.deviceModels.addAll(deviceListNew)
                    } else {
                        activity.deviceModels.clear()
                        activity.deviceModels.addAll(deviceListNew)
                    }
                    // Three or more devices get a stretched, scrolling list beside a fixed card;
                    // one or two get a list that wraps its content with the card chained right
                    // after it.
                    if (deviceListNew.size > 2) {
                        val featureLocationBinding =
                            activity.binding.sheet
                        val layout: ConstraintLayout =
                            featureLocationBinding.container
                        val recyclerView =
                            featureLocationBinding.recyclerView
                        val burger: CardView =
                            featureLocationBinding.firstCard

                        val set1 = (ConstraintSet())
                        set1.clone(layout)
                        // Width 0 is MATCH_CONSTRAINT, so the list fills the space between the
                        // parent's start and the card's start.
                        set1.getConstraint(recyclerView.id).layout.mWidth = 0
                        set1.getConstraint(recyclerView.id).layout.mHeight = ConstraintSet.WRAP_CONTENT
                        // In ConstraintSet the sides are 3 TOP, 4 BOTTOM, 6 START and 7 END; the
                        // list's top sits below padding_top with a 12 pixel margin.
                        set1.connect(recyclerView.id, 6, ConstraintSet.PARENT_ID, 6)
                        set1.connect(recyclerView.id, 7, burger.id, 6)
                        set1.connect(recyclerView.id, 3, R.id.padding_top, 4)
                        set1.setMargin(recyclerView.id, 3, 12)
                        set1.getConstraint(recyclerView.id).layout.horizontalBias = 0.5f

                        // Chain style 2 is CHAIN_PACKED, and heightMin keeps the list at least 86
                        // pixels tall.
                        set1.getConstraint(recyclerView.id).layout.horizontalChainStyle = 2
                        set1.getConstraint(recyclerView.id).layout.heightMin = 86
                        // The card stretches to the list's top and bottom and is pinned to the
                        // parent's end, so it stays put while the list scrolls.
                        set1.getConstraint(burger.id).layout.mHeight = ConstraintSet.MATCH_CONSTRAINT
                        set1.connect(burger.id, 3, recyclerView.id, 3)
                        set1.connect(burger.id, 4, recyclerView.id, 4)
                        set1.connect(burger.id, 7, ConstraintSet.PARENT_ID, 7)
                        set1.getConstraint(burger.id).layout.verticalChainStyle = 0
                        set1.applyTo(layout)
                        layout.setConstraintSet(null)
                        layout.requestLayout()
                    } else {
                        val featureLocationBinding =
                            activity.binding.sheet
                        val layout: ConstraintLayout =
                            featureLocationBinding.container
                        val recyclerView =
                            featureLocationBinding.recyclerView
                        val burger: CardView =
                            featureLocationBinding.firstCard

                        val set1 = (ConstraintSet())
                        set1.clone(layout)
                        // Here the list keeps its own size and the card's start is attached to the
                        // list's end with zero margin, so the card follows the last item.
                        set1.connect(recyclerView.id, 6, ConstraintSet.PARENT_ID, 6)
                        set1.connect(recyclerView.id, 3, R.id.padding_top, 4)
                        set1.setMargin(recyclerView.id, 3, 12)
                        set1.getConstraint(recyclerView.id).layout.horizontalBias = 0.5f

                        set1.getConstraint(recyclerView.id).layout.horizontalChainStyle = 2
                        set1.connect(burger.id, 6, recyclerView.id, 7)
                        set1.connect(burger.id, 3, recyclerView.id, 3)
                        set1.connect(burger.id, 4, recyclerView.id, 4)
                        set1.setMargin(burger.id, 6, 0)
                        set1.getConstraint(burger.id).layout.horizontalBias = 0.5f
                        set1.getConstraint(burger.id).layout.verticalChainStyle = 0
                        set1.applyTo(layout)
                        layout.setConstraintSet(null)
                        layout.requestLayout()
                    }
                    activity.binding.sheet.recyclerView.let {
                        // The layout manager and adapter are created only once. Later emissions
                        // only replace the adapter's devices and refresh it.
                        if (it.layoutManager == null) {
                            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false )
                        }

                        // Set the adapter if not already set: a tap selects the child, and the
                        // adapter scrolls the strip through ObleRaTask(0).
                        if (activity.briviVikAdapter == null) {
                            activity.briviVikAdapter = BriviVikAdapter(
                                activity.applicationContext, ObleRaLocationHandler(activity, 0), ObleRaTask(0, activity, it)
                            )
                            it.adapter = activity.briviVikAdapter
                        }

                        // Update adapter data
                        activity.briviVikAdapter?.apply {
                            // The adapter gets its own copy of deviceModels, so it sees later
                            // edits only on the next emission.
                            devices = ArrayList<DeviceModel?>(activity.deviceModels)
                            notifyDataSetChanged()
                        }
                    }
                    activity.setContentVisibility(true)
                } else {
                    // A null or empty list hides the content and leaves deviceModels as it was.
                    activity.setContentVisibility(false)
                }
            }

            else -> {
                activity.dismissDialogOnUiThread()
                activity.familyLocators.clear()
                // This branch expects a non-null list; familyLocators is cleared first, so it ends
                // up equal to the new list.
                val familyLocatorList = data as ArrayList<FamilyLocatorModel>
                activity.familyLocators.addAll(familyLocatorList)

                activity.updateDeviceMarkers(activity.familyLocators)
                // The lookup runs only for a non-empty pending preFocusedTrackerId with a map
                // present, and ObleRaLocationHandler(1) clears that id once a location arrives.
                if (activity.preFocusedTrackerId?.isNotEmpty() == true && activity.mapWrapper != null) {
                    Log.d("samTrackorHandke", "initObserver: is not null preFocusedTrackerId${activity.preFocusedTrackerId}")

                    val callback = ObleRaLocationHandler(activity, 1)

                    // Either fine or coarse permission is enough; 0 is
                    // PackageManager.PERMISSION_GRANTED.
                    val hasPermission =
                        ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(
                            activity, "android.permission.ACCESS_COARSE_LOCATION"
                        ) == 0

                    if (hasPermission) {

                        val client = LocationServices.getFusedLocationProviderClient(activity)
                        // The wait runs in the activity's lifecycle scope, so it ends if the
                        // activity is destroyed; a null last location reaches the handler, which
                        // then only logs.
                        activity.lifecycleScope.launch {
                            val location = client.lastLocation.await()
                            callback(location?.let { LatLng(it.latitude, it.longitude) })
                        }

                    } else callback(null)
                } else {
                    Log.d(
                        "samTrackorHandke",
                        "initObserver: preFocusedTrackerId is null  ${Gson().toJson(activity.childLocationsMap[2361])}"
                    )
                }

            }
        }
    }
}
