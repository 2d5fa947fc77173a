/*
 * Room DAO for the daily_app_limit table, one row per child holding a limit and a remaining
 * amount. The row is read directly or observed, and both values are updated together.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.DailyLimitModel

@Dao
interface DailyLimitModelDao {
    @Query("SELECT * FROM daily_app_limit where child_id = :childId")
    fun getChildDailyLimit(childId: Int): DailyLimitModel

    /**
     * The LiveData emits again whenever the table changes, and gives null when the child has no
     * row.
     */
    @Query("SELECT * FROM daily_app_limit where child_id = :childId")
    fun getChildDailyLimitLiveData(childId: Int): LiveData<DailyLimitModel?>

    /**
     * limit is in backticks because it is an SQL keyword. Returns the number of rows changed; 0
     * means the child has no row, and nothing is inserted.
     */
    @Query("UPDATE daily_app_limit SET `limit` = :mDuration, remaining_limit = :mRemaining WHERE child_id = :childId")
    fun updateChildDailyLimit(childId: Int, mDuration : Int, mRemaining : Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<DailyLimitModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(placesControlModel: DailyLimitModel)

    @Update
    fun updateItem(placesControlModel: DailyLimitModel)



    @Query("DELETE FROM daily_app_limit")
    fun deleteAll()
}
