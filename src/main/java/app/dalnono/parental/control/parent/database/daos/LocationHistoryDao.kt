/*
 * Room access to location_records. It supports bulk insert with replacement, a full wipe, and
 * per-child reads that match rows by the day part of createdAt through SQLite date().
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel

@Dao
interface LocationHistoryDao {

    /**
     * Returns null when the child has no rows, otherwise the row with the highest createdAt value.
     */
    @Query("SELECT * FROM location_records WHERE child_id = :childId ORDER BY createdAt DESC LIMIT 1")
    fun getLatestLocation(childId: Int): LocationHistoryModel?

    @Query("SELECT * FROM location_records WHERE child_id = :childId AND date(createdAt) = date(:date)")
    fun getLocationsDataByDateAndId(childId: Int, date: String): List<LocationHistoryModel>

    /**
     * BETWEEN includes both end days. Rows whose createdAt cannot be parsed by date() yield NULL
     * and drop out.
     */
    @Query("SELECT * FROM location_records WHERE child_id = :childId AND date(createdAt) BETWEEN date(:startDate) AND date(:endDate)")
    fun getLocationsDataByDateRangAndId(childId: Int, startDate: String, endDate: String): List<LocationHistoryModel>

    @Query("DELETE FROM location_records")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<LocationHistoryModel>)
}
