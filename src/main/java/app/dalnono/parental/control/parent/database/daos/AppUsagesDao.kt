/*
 * Room DAO for the app_usage table, one row per child, package and usage date. Rows are read per
 * child for one date or a date range, and removed by child and package, by date, by category or
 * all at once.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel

@Dao
interface AppUsagesDao {

    @Query("SELECT * FROM app_usage")
    fun getAll(): List<AppUsagesModel>

    /**
     * date() drops any time part of date_usage, and BETWEEN includes both ends, so the bounds must
     * be YYYY-MM-DD text to compare correctly.
     */
    @Query("SELECT * FROM app_usage WHERE child_id = :childId AND date(date_usage) BETWEEN :startDate AND :endDate ORDER BY app_usage DESC")
    fun getAppUsageBetweenDates(childId: Int, startDate: String, endDate: String): List<AppUsagesModel>

    /**
     * Removes that package's rows for the child on every date, not only repeated ones.
     */
    @Query("DELETE FROM app_usage  WHERE child_id = :childId AND package_name = :packageName")
    fun deleteRepeated(childId: String, packageName: String)

    @Query("SELECT * FROM app_usage WHERE child_id = :childId AND date(date_usage) = :date ORDER BY app_usage DESC")
    fun getAppUsageForDate(childId: Int, date: String): List<AppUsagesModel>

    /**
     * Compares the raw date_usage, so a bare date will not match a stored value that has a time
     * part.
     */
    @Query("DELETE FROM app_usage  WHERE date_usage = :mDate")
    fun deleteSelectedReports(mDate: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscription: AppUsagesModel)



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<AppUsagesModel>)

    @Update
    fun update(subscription: AppUsagesModel)


    @Query("DELETE FROM app_usage")
    fun deleteAll()


    @Query("SELECT * FROM app_usage WHERE id = :ids")
    fun getMessageData(ids: String): AppUsagesModel

    @Query("DELETE FROM app_usage  WHERE app_category = :categoryUsage")
    fun deleteCategory(categoryUsage: String)

    /**
     * Ordering is by day only, so which of several rows from the latest day comes back is not
     * fixed.
     */
    @Query("SELECT * FROM app_usage order by date(date_usage) desc limit 1")
    fun getLastAppUsage(): AppUsagesModel

    @Query("SELECT * FROM app_usage WHERE child_id = :childId")
    fun getChildAppUsageData(childId: Int): List<AppUsagesModel>

    /**
     * Matches on the date part of the old value but writes newDate exactly as given, so any stored
     * time part is replaced.
     */
    @Query("UPDATE app_usage SET date_usage = :newDate WHERE date(date_usage) = :oldDate")
    fun updateDateUsage(oldDate: String, newDate: String)
}
