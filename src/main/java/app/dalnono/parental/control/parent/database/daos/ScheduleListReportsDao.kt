/*
 * Room access to schedule_screen_reborn, where rows are scoped by a string child_id and grouped by
 * the function column. Reads come back as plain lists, or as LiveData for screens that refresh
 * when the table changes. Writes replace whole rows, change the status column for one id, or
 * delete by child and id. Blocking and suspend versions of the bulk insert and the wipe exist side
 * by side, for callers with or without coroutines.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import app.dalnono.parental.control.parent.models.ScheduleListModel

@Dao
interface ScheduleListReportsDao {
    @Query("SELECT * FROM schedule_screen_reborn")
    fun getAll(): List<ScheduleListModel>

    /**
     * Returns the same rows as getAllFunTime, and as getFeatureModelList does through LiveData.
     */
    @Query("SELECT * from schedule_screen_reborn WHERE child_id = :childId AND function = :function")
    fun getFunTimeModel(childId: String, function: String): List<ScheduleListModel>

    @Query("SELECT * FROM schedule_screen_reborn ORDER BY start_time DESC")
    fun getAllDescOrder(): List<ScheduleListModel>

    @Query("SELECT * FROM schedule_screen_reborn ORDER BY start_time ASC")
    fun getAllASCOrder(): List<ScheduleListModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webHistory: ScheduleListModel)

    @Query("DELETE FROM schedule_screen_reborn")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<ScheduleListModel>)

    @Update
    fun update(appConfig: ScheduleListModel)


    @Query("SELECT * from schedule_screen_reborn WHERE child_id = :childId AND function = :function")
    fun getFeatureModelList(childId: String, function: String): LiveData<List<ScheduleListModel>>

    @Query("SELECT * FROM schedule_screen_reborn WHERE child_id = :childId AND function = :function")
    fun getAllFunTime(childId: String, function: String): List<ScheduleListModel>

    /**
     * Changes only status. updateFeatureModel runs the identical statement, and neither touches
     * any row when the child_id and id pair is absent.
     */
    @Query("Update schedule_screen_reborn set status = :status WHERE child_id = :childId AND id = :id")
    fun updateFeatureState(childId: String,id: Int, status: Int)

    @Query("Update schedule_screen_reborn set status = :status WHERE child_id = :childId AND id = :id")
    fun updateFeatureModel(childId: String,id: Int, status: Int)


    /**
     * Returns every schedule row of the child regardless of function, with the latest start_time
     * first.
     */
    @Query("SELECT * FROM schedule_screen_reborn WHERE child_id = :childId ORDER BY start_time DESC")
    fun getAllInstallAppsOfChild(childId : String): LiveData<List<ScheduleListModel>>

    @Query("SELECT * from schedule_screen_reborn WHERE child_id = :childId AND id = :id")
    fun getScheduleModel(childId: String, id: Int): ScheduleListModel?

    @Query("DELETE FROM schedule_screen_reborn WHERE child_id = :childId AND id= :id")
    fun deleteScheduleModel(id: Int, childId: String)

    /**
     * The caller builds the full SQL, which must select schedule_screen_reborn columns so Room can
     * map them. Only the first result row is returned, or null when there is none.
     */
    @RawQuery
    fun getNextUpcomingSchedule(query: SupportSQLiteQuery): ScheduleListModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll2(order: List<ScheduleListModel>)


    @Query("DELETE FROM schedule_screen_reborn")
    suspend fun deleteAll2()



    @Query("SELECT * FROM schedule_screen_reborn WHERE child_id = :childId")
    fun getChildControls(childId: String): List<ScheduleListModel>
}
