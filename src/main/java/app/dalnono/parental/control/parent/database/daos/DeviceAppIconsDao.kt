/*
 * Room DAO for the device_app_icons table, keyed by package_name. It lists distinct package names,
 * including those with no icon url yet, looks up one package's row and writes rows by REPLACE.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.DeviceAppIconsTable

@Dao
interface DeviceAppIconsDao {

    @Query("SELECT DISTINCT package_name FROM device_app_icons")
    fun getAllPackageName() : List<String>


    /**
     * Returns only packages whose rows have no url stored.
     */
    @Query("SELECT DISTINCT package_name FROM device_app_icons WHERE url IS NULL")
    fun getPackageNameListForIcons(): List<String>

    @Query("Select * FROM device_app_icons where package_name = :packageName")
    fun getAppIcon(packageName : String): DeviceAppIconsTable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list : DeviceAppIconsTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<DeviceAppIconsTable>)

    /**
     * Uses REPLACE exactly as insertAll does, so a row with the same key is overwritten rather
     * than kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIfNotExists(list: List<DeviceAppIconsTable>)


    @Update
    fun update(model: DeviceAppIconsTable)

    @Query("DELETE FROM device_app_icons")
    fun deleteAll()
}
