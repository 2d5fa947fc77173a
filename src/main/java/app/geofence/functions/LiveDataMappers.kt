/*
 * Maps a child id to the LiveData of that child's places from the geofencing DAO, as a function
 * object that a switchMap can take.
 */
package app.geofence.functions

import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.MyApplicationClass
import database.DatabaseInitializer

/** The switchMap function of GeoFenceListingViewModel.places (kind 10, the only one): a child id to that child's stored places. */
class LiveDataMappers(val kind: Int) : (Any?) -> LiveData<Any> {
    /**
     * invoke never reads kind. The value must be a non-null Int, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): LiveData<Any> =
        DatabaseInitializer.getInstance(MyApplicationClass.instance!!)!!.getGeoFencingDao().getChildPlaces(value as Int) as LiveData<Any>
}
