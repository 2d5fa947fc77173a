/*
 * Room DAO for the co_parents table, keyed by id. Rows are observed as an id-ordered list or one
 * at a time, replaced in bulk, updated, and deleted by id or all at once.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel

@Dao
interface VeldeLixDao {

    /**
     * The LiveData emits again on every change to co_parents.
     */
    @Query("SELECT * FROM co_parents ORDER BY id ASC")
    fun getAllCareTakers(): LiveData<List<VeldeLixModel>>


    @Query("SELECT * FROM co_parents WHERE id = :id")
    fun getCareTakerById(id: Int): VeldeLixModel

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM co_parents WHERE id = :id")
    fun getCareTakerByIdLive(id: Int): LiveData<VeldeLixModel?>

    /**
     * REPLACE overwrites rows whose id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(careTakers: List<VeldeLixModel>)

    @Query("DELETE FROM co_parents WHERE id = :id")
    fun deleteCareTakerById(id: Int)

    @Query("DELETE FROM co_parents")
    fun clearAll()

    @Update
    fun updateCareTaker(model: VeldeLixModel)

}
