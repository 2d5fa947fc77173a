/*
 * Room access to profile_info, read as its first row either once or as LiveData that re-emits on
 * each table change.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile

@Dao
interface UserProfileInfoDao {
    @Query("SELECT * FROM profile_info limit 1")
    fun getUserProfile(): LiveData<Profile>

    @Query("SELECT * FROM profile_info limit 1")
    fun getUserProfileData(): Profile

    /**
     * Uses Room's default abort strategy, so a primary-key clash throws, whereas insertAll
     * replaces the existing row.
     */
    @Insert
    fun insert(childInfoData: Profile)

    @Update
    fun update(childInfoData: Profile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<Profile>)

    @Query("DELETE FROM profile_info")
    fun deleteAll()
}
