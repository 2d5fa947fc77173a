/*
 * Room DAO for the app_config table, keyed by config_key. Rows are written by REPLACE inserts or
 * updates, read back whole or one key at a time, and the table can be cleared.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.AppConfigModel

@Dao
interface AppConfigDao {

    @Query("SELECT * FROM app_config")
    fun getAll(): List<AppConfigModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appConfig: AppConfigModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<AppConfigModel>)

    @Update
    fun update(appConfig: AppConfigModel)

    @Query("SELECT * FROM app_config WHERE config_key = :config_key")
    fun getAppConfig(config_key: String): AppConfigModel

    /**
     * Changes only rows that already exist; a key with no row stays missing, whereas insert would
     * add it.
     */
    @Query("UPDATE app_config SET config_value = :value WHERE config_key = :key")
    fun updateAppConfig(key: String, value: String)

    @Query("DELETE FROM app_config")
    fun deleteAll()
}
