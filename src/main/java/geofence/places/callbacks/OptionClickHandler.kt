/*
 * Handles a tapped option on a place row, given an action string, the row position and the place.
 * The place is stored on the activity first, so later steps act on that item: the delete sheet's
 * listener and the observers that read geoFencePlace. "ACTIVE" sends a state patch, "EDIT" opens
 * the place editor, and "DELL" shows a delete confirmation sheet. Any other action string is only
 * logged, and the position is only used in the log.
 */
package geofence.places.callbacks

import android.content.Intent
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelStatePatch
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.dalnono.parental.control.parent.ui.botoomSheet.BottomSheetDelete
import com.google.gson.Gson
import helpers.AppHelper
import app.binding.util.LibraryUtils
import app.util.AppUtils
import kotlin.jvm.functions.Function3

/**
 * Handles the click action for an option menu on a geofence place item.
 */
class OptionClickHandler(
    private val activity: GeoFencePlacesActivity
) : Function3<String, Int, GeoFencePlacesModel, Unit> {

    override fun invoke(action: String, pos: Int, itemdata: GeoFencePlacesModel) {
        activity.geoFencePlace = itemdata

        LibraryUtils.logError(
            activity.tag,
            "onOptionClick-> :  $action action , $pos pos, $itemdata item"
        )

        when (action) {
            "ACTIVE" -> {
                activity.pendingAction = action
                activity.checkMode = "ForStatePlace"

                // The patch carries the place's id, child id and current status as they are. A
                // null id or child_id throws here, before any dialog is shown.
                val itemModel = GeoFenceModelStatePatch.ItemModel(
                    activity.geoFencePlace.id!!,
                    activity.geoFencePlace.child_id!!,
                    activity.geoFencePlace.status
                )
                val geoFenceModelStatePatch = GeoFenceModelStatePatch(
                    listOf(itemModel)
                )

                // The observer that handles the state update logs currentAction, which is set here
                // before the progress dialog opens and the patch is sent.
                activity.currentAction = "PATCH"
                activity.showProgressDialog("Loading")

                val sessionToken = AppUtils.getSessionToken(activity)
                LibraryUtils.logError(activity.placesViewModel.tag, "response-> :  in patch")
                activity.placesViewModel.patchGeoFence(sessionToken, geoFenceModelStatePatch)
            }

            "EDIT" -> {
                activity.pendingAction = action

                // The editor opens only when location services are on; otherwise an info dialog is
                // shown and nothing else changes.
                if (AppUtils.isLocationEnabled(activity.applicationContext)) {
                    activity.checkMode = "ForEditPlace"

                    // The editor gets the mode as "checkMode" and the whole place serialized by
                    // Gson as "data".
                    activity.startActivity(
                        Intent(activity, GeoFenceNewPlaceActivity::class.java)
                            .putExtra("checkMode", activity.checkMode)
                            .putExtra("data", Gson().toJson(activity.geoFencePlace))
                    )
                } else {
                    AppHelper.showInfoDialog(
                        activity,
                        activity.getString(R.string.location_services_disabled),
                        activity.getString(R.string.toastLocation)
                    )
                }
            }

            "DELL" -> {
                activity.pendingAction = action
                // The activity is registered as the delete listener, and pendingAction, which
                // holds "DELL" here, is also used as the fragment tag.
                BottomSheetDelete().apply {
                    setDeleteListener(this@OptionClickHandler.activity)
                    show(this@OptionClickHandler.activity.supportFragmentManager, this@OptionClickHandler.activity.pendingAction)
                }
            }
        }
    }
}
