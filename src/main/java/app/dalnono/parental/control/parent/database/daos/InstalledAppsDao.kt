/*
 * Room data-access interface for the installed_apps table, which holds one row per app per child
 * and is queried by app_package_name and child_id. Bulk inserts replace clashing rows. Two UPDATE
 * queries set is_blacklisted or in_daily_limit for one child. The icon queries find packages with
 * no icon_url yet, so updateIconUrl can fill them in. Child-scoped reads list daily-limited apps
 * first, then sort by name.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

@Dao
interface InstalledAppsDao {
    @Query("SELECT * FROM installed_apps")
    fun getAll(): List<InstalledAppsModel>

    @Query("SELECT * FROM installed_apps WHERE child_id = :childId")
    fun getChildAllInstalledApps(childId: Int): List<InstalledAppsModel>

    @Query("SELECT DISTINCT app_package_name FROM installed_apps")
    fun getUniqueAppPackages(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(installedAppsModel: InstalledAppsModel)

    /**
     * IFNULL treats a null in_daily_limit as 0, so only the value 1 sorts first. NOCASE compares
     * names without case, so rows Zoom (1), alpha (0) and Beta (null) come back as Zoom, alpha,
     * Beta. The LiveData re-runs the query whenever installed_apps changes.
     */
    @Query("SELECT * FROM installed_apps WHERE child_id = :childId  ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC")
    fun getDeviceInstalledApps(childId: Int): LiveData<List<InstalledAppsModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<InstalledAppsModel>)

    @Query("UPDATE installed_apps set is_blacklisted = :value where app_package_name = :pack AND child_id = :childId ")
    fun updateAppListBlockStatus(value: Int, pack: String, childId: Int)

    /**
     * Room expands appIds into one bound placeholder per element, so every listed package of that
     * child gets the same value in a single statement.
     */
    @Query("UPDATE installed_apps set in_daily_limit = :value where app_package_name IN(:appIds) AND child_id = :childId ")
    fun updateAppListDailyAppLimitStatus(value: Int, appIds: ArrayList<String>, childId: Int)

    @Query("DELETE FROM installed_apps")
    fun deleteAll()

    @Update
    fun updateInstalledApps(apps: List<InstalledAppsModel>)


    /**
     * Returns null both when no row matches and when the stored in_daily_limit is null. If a
     * package repeats, LIMIT 1 takes one of its rows.
     */
    @Query("SELECT in_daily_limit FROM installed_apps WHERE app_package_name = :packageName AND child_id = :childId LIMIT 1")
    fun getDailyLimitStatus(packageName: String, childId: Int): Int?

    @Query("SELECT COUNT(DISTINCT app_package_name) FROM installed_apps WHERE child_id = :childId AND is_blacklisted = 1")
    fun getBlockedAppCount(childId: Int): Int

    /**
     * Grouping without an aggregate leaves SQLite to pick one row per package, so callers get one
     * representative row for each package still missing an icon.
     */
    @Query("SELECT * FROM installed_apps WHERE icon_url IS NULL group by app_package_name")
    fun getListForIcons(): List<InstalledAppsModel>

    @Query("SELECT DISTINCT app_package_name FROM installed_apps WHERE icon_url IS NULL AND app_package_name IS NOT NULL")
    fun getPackageNameListForIcons(): List<String>

    /**
     * Has no child_id filter, so the URL is written to that package's rows for every child.
     */
    @Query("UPDATE installed_apps SET icon_url = :url WHERE app_package_name = :packageName")
    fun updateIconUrl(packageName: String, url: String)


    @Query("SELECT * FROM installed_apps WHERE child_id = :childId ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC")
    fun getChildInstalledApps(childId: Int): List<InstalledAppsModel>

    @Query("SELECT * FROM installed_apps WHERE child_id = :childId  ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC")
    fun getChildInstalledAppsDailyLimit(childId: Int): List<InstalledAppsModel>

    @Query("SELECT * FROM installed_apps WHERE child_id = :childId AND in_daily_limit = 1")
    fun getDailyLimitInstallApps(childId: Int): List<InstalledAppsModel>

}
