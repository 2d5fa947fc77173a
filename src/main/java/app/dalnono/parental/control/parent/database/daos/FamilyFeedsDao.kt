/*
 * Room DAO for the family_feeds table. Feeds are listed in time order, filtered by child, type or
 * a from-time, and marked executed. Two queries join device_info so only feeds of children with
 * isActive = 1 are kept. Some orderings parse created_at with datetime() while others sort it as
 * raw text, so the result order depends on which method is called.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.FamilyFeedsModel

@Dao
interface FamilyFeedsDao {

    /**
     * datetime() sorts created_at as time; values SQLite cannot parse become NULL and sort last in
     * DESC.
     */
    @Query("SELECT * FROM family_feeds ORDER BY datetime(created_at) DESC")
    fun getAll(): List<FamilyFeedsModel>

    @Query("SELECT * FROM family_feeds WHERE id = :mId")
    fun getSelectedAlert(mId: Int): FamilyFeedsModel

    /**
     * Sorts created_at as raw text, which is chronological only if every value uses one sortable
     * format.
     */
    @Query("SELECT * FROM family_feeds ORDER BY created_at ASC")
    fun getAllASCOrder(): List<FamilyFeedsModel>

    /**
     * Returns at most one row, the one with the highest db_id.
     */
    @Query("SELECT * from family_feeds order by db_id desc limit 1")
    fun getAllFeedsReportsFromDb(): List<FamilyFeedsModel>

    /**
     * created_at must equal date exactly, so a bare date does not match a stored timestamp.
     */
    @Query("SELECT * FROM family_feeds WHERE child_id = :childId AND created_at = :date ORDER BY datetime(created_at) DESC")
    fun getAllFamilyFeeds(childId: String, date: String): List<FamilyFeedsModel>

    @Query("SELECT * FROM family_feeds WHERE child_id = :childId ORDER BY created_at DESC")
    fun getAllFeedsOfChild(childId: String): List<FamilyFeedsModel>

    @Query("SELECT * FROM family_feeds ORDER BY created_at DESC")
    fun getAllDescOrder(): List<FamilyFeedsModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webHistory: FamilyFeedsModel)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<FamilyFeedsModel>)


    @Update
    fun update(appConfig: FamilyFeedsModel)

    @Query("Update family_feeds set is_executed = :executed WHERE id = :alertId")
    fun updateFeedExecuted(alertId : Int,executed : Int)

    /**
     * Sets executed and status in one statement, so the two fields never disagree for that id.
     */
    @Query("UPDATE family_feeds SET is_executed = :executed, status = :status WHERE id = :alertId")
    fun updateFeedExecutedAndStatus(alertId: Int, executed: Int, status: String)

    @Query("DELETE FROM family_feeds")
    fun deleteAll()

    @Query("DELETE FROM family_feeds where type = :type")
    fun deleteFeed(type: String)

    /**
     * Despite the parameter name, this matches on id, not on type.
     */
    @Query("DELETE FROM family_feeds where id = :type")
    fun deleteFeedsWithId(type: Int)

    /**
     * Returns check-in and check-out rows together in one list, with no ORDER BY.
     */
    @Query("SELECT * from family_feeds where (type = :checkIn OR type = :checkOut) AND child_id = :childId")
    fun getPlaceVisits(checkIn: String, checkOut: String, childId: Int): List<FamilyFeedsModel>


    /**
     * Counts actionable rows not yet executed at or after fromTime; if fromTime cannot be parsed,
     * datetime() gives NULL and the count is 0.
     */
    @Query("SELECT COUNT(*) FROM family_feeds WHERE child_id = :childId AND is_actionable = 1 AND is_executed = 0 AND datetime(created_at) >= datetime(:fromTime)")
    fun getPendingAlertCountForChild(childId: Int, fromTime: String): Int

    /**
     * Reads requested_time from the row with the highest db_id.
     */
    @Query("SELECT requested_time from family_feeds order by db_id desc limit 1")
fun getLastInsertDataTime(): String

    /**
     * The time window comes only from the fromTime passed in, and the inner join drops feeds whose
     * child has no active device_info row.
     */
    @Query("SELECT family_feeds.*FROM family_feeds INNER JOIN device_info ON family_feeds.child_id = device_info.child_id WHERE device_info.isActive = 1 AND datetime(family_feeds.created_at) >= datetime(:fromTime) ORDER BY datetime(family_feeds.created_at) DESC")
    fun getLast24HourFeedsForActiveChildren(fromTime: String): List<FamilyFeedsModel>

    /**
     * Same query as the method above, but the LiveData emits again when either family_feeds or
     * device_info changes.
     */
    @Query("SELECT family_feeds.*FROM family_feeds INNER JOIN device_info ON family_feeds.child_id = device_info.child_id WHERE device_info.isActive = 1 AND datetime(family_feeds.created_at) >= datetime(:fromTime) ORDER BY datetime(family_feeds.created_at) DESC")
    fun getLast24HourFeedsForActiveChildrenLiveData(fromTime: String): LiveData<MutableList<FamilyFeedsModel>>
}
