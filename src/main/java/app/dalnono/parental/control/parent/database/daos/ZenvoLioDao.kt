/*
 * Room access to web_blocker_reborn rows of ZenvoLioListModel, each addressed by child_id plus id.
 * Rows are written one at a time or in bulk with replacement. They are read per child as LiveData,
 * optionally narrowed by type. They are removed one at a time, by a list of ids, or all at once.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.dalnono.parental.control.parent.models.ZenvoLioListModel

@Dao
interface ZenvoLioDao {
    /**
     * Both list reads cover every child and differ only in id order.
     */
    @Query("SELECT * FROM web_blocker_reborn ORDER BY id DESC")
    fun getAllDescOrder(): List<ZenvoLioListModel>

    @Query("SELECT * FROM web_blocker_reborn ORDER BY id ASC")
    fun getAllASCOrder(): List<ZenvoLioListModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webHistory: ZenvoLioListModel)

    @Query("SELECT * from web_blocker_reborn WHERE child_id = :childId AND id = :id")
    fun getZenvoLioModel(childId: String, id: Int): ZenvoLioListModel?

    @Query("SELECT * from web_blocker_reborn WHERE child_id = :childId")
    fun getZenvoLioList(childId: String): LiveData<List<ZenvoLioListModel>>

    @Query("DELETE FROM web_blocker_reborn WHERE child_id = :childId AND id= :id")
    fun deleteZenvoLioModel(id: Int, childId: String)

    @Query("DELETE FROM web_blocker_reborn")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<ZenvoLioListModel>)

    @Update
    fun update(appConfig: ZenvoLioListModel)

    /**
     * Returns 0 when the child has no rows.
     */
    @Query("SELECT COUNT(*) FROM web_blocker_reborn WHERE child_id = :childId")
    fun getZenvoLioListCount(childId: Int): Int

    /**
     * Room binds one placeholder per id, and an empty list matches no rows.
     */
    @Query("DELETE FROM web_blocker_reborn WHERE id IN (:ids) AND child_id = :childId")
    fun deleteZenvoLioModels(ids: List<Int>, childId: String)

    /**
     * Overload of the child-only query that also filters on type and returns LiveData.
     */
    @Query("SELECT * FROM web_blocker_reborn WHERE child_id = :childId AND type = :type")
    fun getZenvoLioList(childId: String, type: String): LiveData<List<ZenvoLioListModel>>
}
