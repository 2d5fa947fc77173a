/*
 * Room DAO for the controls_reborn table, where each row is a control for one child, found by
 * child_id and identifier and holding a state and a value. Controls are listed per child, fetched
 * singly, and have their state changed alone or together with their value.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.ControlsListModel

@Dao
interface ControlsListReportsDao {

    @Query("SELECT * FROM controls_reborn")
    fun getAll(): List<ControlsListModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webHistory: ControlsListModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<ControlsListModel>)

    @Update
    fun update(appConfig: ControlsListModel)

    /**
     * This overload changes only state; the four-argument one below also sets value. Both update
     * every row that matches the child and identifier.
     */
    @Query("Update controls_reborn set state = :state WHERE child_id = :childId AND identifier = :identifier")
    fun updateFeatureState(childId: String, identifier: String, state: Int)

    @Query("Update controls_reborn set state = :state , value = :value WHERE child_id = :childId AND identifier = :identifier")
    fun updateFeatureState(childId: String, identifier: String, state: Int , value: String)

    @Query("DELETE FROM controls_reborn")
    fun deleteAll()

    @Query("SELECT * from controls_reborn WHERE child_id = :childId")
    fun getFeatureModelListReborn(childId: String): List<ControlsListModel>

    /**
     * Same query as getFeatureModel, but declared non-null, whereas getFeatureModel returns a
     * nullable type that callers can test for a missing row.
     */
    @Query("SELECT * from controls_reborn WHERE child_id = :childId AND identifier = :identifier")
    fun getFeatureModelReborn(childId: String, identifier: String): ControlsListModel

    @Query("SELECT * from controls_reborn WHERE child_id = :childId AND identifier = :identifier")
    fun getFeatureModel(childId: String, identifier: String): app.dalnono.parental.control.parent.models.ControlsListModel?

    @Query("SELECT * from controls_reborn WHERE child_id = :childId")
    fun getFeatureModelList(childId: String): List<app.dalnono.parental.control.parent.models.ControlsListModel>

    /**
     * Runs the same query as getFeatureModelListReborn and getFeatureModelList.
     */
    @Query("SELECT * FROM controls_reborn WHERE child_id = :childId")
    fun getChildControls(childId: String): List<ControlsListModel>
}
