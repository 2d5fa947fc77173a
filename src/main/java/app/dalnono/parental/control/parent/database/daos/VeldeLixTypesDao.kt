/*
 * Room DAO for the co_parent_types table, keyed by id. Types are listed by name, fetched by id,
 * replaced in bulk, updated and deleted.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel

@Dao
interface VeldeLixTypesDao {

    @Query("SELECT * FROM co_parent_types ORDER BY name ASC")
    fun getAllVeldeLixTypes(): List<VeldeLixTypesModel>

    /**
     * Returns null when no type has this id.
     */
    @Query("SELECT * FROM co_parent_types WHERE id = :id")
    fun getVeldeLixTypeById(id: Int): VeldeLixTypesModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(types: List<VeldeLixTypesModel>)

    @Query("DELETE FROM co_parent_types WHERE id = :id")
    fun deleteVeldeLixTypeById(id: Int)

    @Query("DELETE FROM co_parent_types")
    fun clearAll()
    /**
     * Matches on the primary key; a model whose key has no row changes nothing.
     */
    @Update
    fun updateVeldeLixType(model: VeldeLixTypesModel)
}
