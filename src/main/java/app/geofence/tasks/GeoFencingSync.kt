/*
 * Pulls the parent's geofence place list from the API and overwrites the cached places in the
 * local database with it. The cache is cleared and refilled only when the response is a place-list
 * model with non-null data. A null list, a different payload or a failed call leaves the stored
 * places untouched.
 */
package app.geofence.tasks

import android.util.Log
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesListModel
import api.getGeoFenceLocationListCall

class GeoFencingSync(
    private val repo: AppRepository,
    private val parentId: String
) {

    suspend operator fun invoke() {

        val response =
            repo.apiClient.request {
                getGeoFenceLocationListCall(parentId)
            }

        val data = response?.data
        if (data is GeoFencePlacesListModel) {

            val geoFenceListRoomUtils =
                GeoFenceListRoomUtils.getInstance(MyApplicationClass.instance)
            // Replace the cached places only when the response carries a place list
            data.getData()?.let { it1 ->
                geoFenceListRoomUtils.deleteAllPlaces()
                geoFenceListRoomUtils.insertAllPlaces(
                    it1
                )
            }

            return
        }

        // Logs the server error message when one exists, otherwise a generic failure line.
        response?.error?.let {
            Log.d(repo.logTag, "getGeoFencingLocation: ${it.message()}")
        } ?: run {
            Log.d(repo.logTag, "getGeoFencingLocation: failed ")

        }

    }

}
