/*
 * Room DAO for the geo_fence_places table, whose places belong to a child by child_id. Places are
 * observed per child, found by name or id, have their status updated and are deleted singly or all
 * at once.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

@Dao
interface GeoFencingDao {


    /**
     * ABORT makes a duplicate key throw here, while insertAll replaces the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(geoFencePlacesModel: GeoFencePlacesModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<GeoFencePlacesModel>)

    @Update
    fun updateItem(geoFencePlacesModel: GeoFencePlacesModel)

    @Query("SELECT * FROM geo_fence_places where child_id = :childId")
    fun getChildPlaces(childId: Int): LiveData<List<GeoFencePlacesModel>>

    /**
     * Gives null when the child has no place with that exact name.
     */
    @Query("SELECT * FROM geo_fence_places WHERE child_id = :childId AND name = :placeName LIMIT 1")
    fun getBriviVikByName(childId: Int, placeName: String): GeoFencePlacesModel?

    @Query("UPDATE geo_fence_places SET status = :status WHERE id = :id")
    fun updateState(id: Int ,status: Int ): Int

    /**
     * IN with a single id acts as equality; returns how many rows were deleted, 0 if none.
     */
    @Query("DELETE FROM geo_fence_places WHERE id IN (:ids)")
    fun deletePlaceById(ids: Int): Int

    @Query("DELETE FROM geo_fence_places")
    fun deleteAll()

/**
 * Returns a list even though it matches a single id.
 */
@Query("SELECT * FROM geo_fence_places where id = :placeId")
fun getPlacesById(placeId : Int) : List<GeoFencePlacesModel>
}
