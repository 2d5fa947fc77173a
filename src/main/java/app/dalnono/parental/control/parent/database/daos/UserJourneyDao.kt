/*
 * Room access to user_journey_track. It stores journey rows, deletes the rows of one sessionCount,
 * and reads one row per created_at value.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel

@Dao
interface UserJourneyDao {
    /**
     * With a single MAX aggregate, SQLite fills the bare columns from the row with the highest
     * reportsVisitCounts in each created_at group. For example, counts 2 and 5 yield the row with
     * 5. Groups come back newest first.
     */
    @Query("SELECT *,MAX(reportsVisitCounts) FROM user_journey_track group by created_at order by datetime(created_at) desc")
    fun getTrackingHistoryThreads(): List<UserJourneyModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userJourneyModel: UserJourneyModel)

    @Update
    fun update(userJourneyModel: UserJourneyModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<UserJourneyModel>)

    @Query("DELETE FROM user_journey_track where sessionCount = :count")
    fun deleteExistingJourney(count: Int)

    @Query("DELETE FROM user_journey_track")
    fun deleteAll()
}
