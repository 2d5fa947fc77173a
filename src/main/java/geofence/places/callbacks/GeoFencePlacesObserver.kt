/*
 * Receives changes from the places view model and reacts according to the kind fixed at
 * construction. Kind 0 handles the delete response, kind 1 the place state patch response, and
 * kind 2 the geofence feature toggle response. Any other kind treats the value as the list of
 * places. Every branch reads and changes shared activity state: the selected geoFencePlace, set by
 * the option click handler before a request, and also itemList, featureEnabled, the feature switch
 * and the progress dialog. On success, kind 1 attaches a further observer to pendingResult before
 * asking the view model to update the place state.
 */
package geofence.places.callbacks

import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import app.dalnono.parental.control.parent.models.FamilyFeedSubDataModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import obleRa.ui.callbacks.ObleRaTask
import veldelix.callbacks.ObserverFunctionAdapter
import com.google.gson.Gson
import helpers.AppHelper
import app.binding.util.LibraryUtils
import database.DatabaseInitializer
import app.state.ResourceStatus
import app.state.UiState

class GeoFencePlacesObserver(
    private val activity: GeoFencePlacesActivity,
    private val kind: Int
) : Observer<Any?> {

    /**
     * The value is cast to the type that the kind expects, so an observer registered with the
     * wrong kind throws on any non-null value of another type.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // delete places
                val response = value as UiState?
                activity.dismissDialogOnUiThread()
                Log.d(activity.tag, "dellResponse: $response")
                // A null value, or a response with no status, lands in the null branch and shows
                // the generic error toast.
                when (response?.status) {
                    null -> {
                        Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show()
                    }

                    ResourceStatus.LOADING -> {
                        // nothing to do while loading
                    }

                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {

                        // The id comes from the place stored on the activity when its option was
                        // tapped; if that id is null, the local delete is skipped without any
                        // message.
                        val node = activity.geoFencePlace.id
                        if (node != null) {
                            activity.placesViewModel.deleteGeoFencePlace(node.toInt())
                        }


                    }

                    ResourceStatus.ERROR -> {
                        Log.d(activity.tag, "dellResponse ERROR: ${response?.error}")
                        Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        // This branch only runs for statuses other than the four handled above,
                        // and it only logs the data as JSON.
                        response?.data?.let {
                            Log.d(activity.tag, "dellResponse SUCCESS data: ${Gson().toJson(it)}")
                        }


                    }
                }
            }

            1 -> { // Place state update
                val response = value as UiState?
                LibraryUtils.logError(activity.tag, "currentApiAction : ${activity.currentAction}")
                LibraryUtils.logError(activity.tag, "response-> :  $response")
                when (response?.status) {
                    null -> {
                        Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show()
                        activity.dismissDialogOnUiThread()
                    }

                    ResourceStatus.LOADING -> {
                        // nothing to do while loading
                    }

                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        val model = activity.geoFencePlace
                        // All pendingResult observers tied to this activity are removed first, so
                        // repeated successes do not leave several observers attached at once. The
                        // new one is in place before updatePlaceState runs.
                        activity.placesViewModel.pendingResult.removeObservers(activity)
                        activity.placesViewModel.pendingResult.observe(
                            activity,
                            ObserverFunctionAdapter(4, ObleRaTask(1, activity, model))
                        )
                        activity.placesViewModel.updatePlaceState(model)

                    }

                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        Log.d(activity.tag, "dellResponse: ${Gson().toJson(response?.data)}")


                    }
                }
            }

            2 -> {


                val response = value as UiState?
                Log.v(activity.tag, "setControlFeatureObserver: $response")
                when (response?.status) {
                    null -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(activity, activity.getString(R.string.Error))
                    }

                    ResourceStatus.LOADING -> {
                        // Only kind 2 shows a progress dialog while loading; the other kinds leave
                        // the dialog as it is.
                        activity.showProgressDialog("Loading")
                    }

                    ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                        activity.dismissDialogOnUiThread()
                        // A success counts as applied only when its code is 204. Any other success
                        // code is handled like an error and the switch is reverted.
                        if (response?.code?.code == 204) {
                            // The new featureEnabled value is saved for the "geofence" feature
                            // under the child id, given as a string, before the screen state is
                            // refreshed.
                            activity.placesViewModel.updateProtectionFeatureStatus(
                                activity.childId.toString(),
                                "geofence",
                                activity.featureEnabled, MyApplicationClass.instance
                            )
                            activity.refreshFeatureState()
                            AppHelper.showBottomDialog(activity, activity.getString(R.string.state_Updated_Successfully))
                            return
                        } else {
                            // revert the switch without triggering its listener
                            activity.featureEnabled = if (activity.featureEnabled == 0) 1 else 0
                            // The listener is detached while isChecked is set, so the programmatic
                            // change does not call back into the activity's change handler, and it
                            // is attached again right after.
                            activity.binding.featureSwitch.setOnCheckedChangeListener(null)
                            activity.binding.featureSwitch.isChecked = activity.featureEnabled == 1
                            activity.binding.featureSwitch.setOnCheckedChangeListener(activity)
                            AppHelper.showMessageDialog(activity, response?.error?.message.toString())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // This applies the same revert as a non-204 success: flip featureEnabled,
                        // set the switch without its listener, then show the server's error
                        // message.
                        activity.featureEnabled = if (activity.featureEnabled == 0) 1 else 0
                        activity.binding.featureSwitch.setOnCheckedChangeListener(null)
                        activity.binding.featureSwitch.isChecked = activity.featureEnabled == 1
                        activity.binding.featureSwitch.setOnCheckedChangeListener(activity)
                        AppHelper.showMessageDialog(activity, response?.error?.message.toString())
                    }

                    else -> {
                        // Any other status just closes the progress dialog.
                        activity.dismissDialogOnUiThread()
                    }
                }
            }

            else -> {  // places list
                // A null list is treated like an empty one. The cast is unchecked, so the element
                // type is only checked when items are used.
                val list = value as List<GeoFencePlacesModel>?
                LibraryUtils.logError(activity.tag, "   ${Gson().toJson(list)}")

                // The activity's own list is cleared in place, so it ends up holding only the new
                // places, or nothing at all.
                val updatedList = activity.itemList
                updatedList.clear()

                if (!list.isNullOrEmpty()) {
                    updatedList.addAll(list)
                }

                // create the feeds room utils instance on first use
                if (FeedsRoomUtils.instance == null) {
                    FeedsRoomUtils.instance = FeedsRoomUtils()
                    // The database is initialized before its reference is copied. The copy is only
                    // made the first time the utils instance is created.
                    DatabaseInitializer.init(activity)
                    FeedsRoomUtils.database = DatabaseInitializer.database
                }
                // This loads the stored check-in and check-out feed entries for the current child;
                // if there is no database, the result is null and visit counting is skipped.
                val placeVisits = FeedsRoomUtils.database?.familyFeedsDao()
                    ?.getPlaceVisits("place_check_in", "place_check_out", activity.childId)
                // There are three cases. With no visits, the list is used unchanged. With visits
                // and places, each place counts the entries whose place_name equals its name. With
                // visits but no places, the result is empty. For example, for places Home and
                // School with entries Home, Home and School, Home gets 2 and School gets 1.
                val list2: List<GeoFencePlacesModel> = if (!placeVisits.isNullOrEmpty()) {
                    if (updatedList.isNotEmpty()) {
                        val updatedList2 = mutableListOf<GeoFencePlacesModel>()
                        for (itemLocation in updatedList) {
                            var visitCount = 0
                            // Check if this itemLocation has a match in placeVisits
                            for (visit in placeVisits) {
                                if (visit.data.isNullOrEmpty()) {
                                    continue
                                }
                                // Each entry's JSON is parsed again for every place, so the work
                                // grows with places times entries.
                                val visitData =
                                    Gson().fromJson(visit.data, FamilyFeedSubDataModel::class.java)
                                if (visitData.place_name == itemLocation.getName().toString()) {
                                    visitCount++
                                }
                            }
                            // setVisits changes the same model objects that itemList holds, so
                            // both lists share these items.
                            itemLocation.setVisits(visitCount)
                            updatedList2.add(itemLocation)
                        }
                        updatedList2
                    } else {
                        emptyList()
                    }
                } else {
                    // When no visits exist, list2 is the activity's itemList itself and not a
                    // copy.
                    updatedList
                }


                if (!list2.isNullOrEmpty()) {
                    activity.enableControls()

                    with(activity.binding) {
                        // The layout manager and adapter are attached only on the first non-empty
                        // list; later updates reuse them and only pass the new list to the
                        // adapter.
                        if (placesList.layoutManager == null) {
                            placesList.layoutManager = LinearLayoutManager(activity)
                        }

                        if (placesList.adapter == null) {
                            placesList.adapter = activity.adapter
                        }

                        // update list
                        activity.adapter.updateList(list2, activity)
                    }
                } else {
                    // With no places, the controls are disabled and the adapter is not given the
                    // empty list.
                    activity.disableControls()
                }


                // The dialog is closed after either outcome of the list handling.
                activity.dismissDialogOnUiThread()
            }
        }
    }

}
