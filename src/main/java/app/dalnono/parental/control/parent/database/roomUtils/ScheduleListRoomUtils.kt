/*
 * Wraps the schedule DAO behind a lazily created holder. getInstance copies the database once from
 * DatabaseInitializer into a companion field, and every method here reads that field. Each call
 * goes through safe calls, so while the field is null the reads return null and the writes do
 * nothing.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.models.ScheduleListModel

/** The screen-time schedules (schedule_screen_reborn). */
class ScheduleListRoomUtils {
    companion object {
        var instance: ScheduleListRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): ScheduleListRoomUtils {
            if (instance == null) {
                instance = ScheduleListRoomUtils()
                // initialize runs first because the next line reads DatabaseInitializer.database
                // straight after it.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Returns null rather than an empty LiveData when the database field was never set.
     */
    fun getScheduleList(childId: String): LiveData<List<ScheduleListModel>>? =
        database?.scheduleListReportsDao()?.getAllInstallAppsOfChild(childId)

    fun getScheduleModel(childId: String, id: Int): ScheduleListModel? =
        database?.scheduleListReportsDao()?.getScheduleModel(childId, id)

    /** Replaces the stored schedules with the server's list. */
    suspend fun saveSchedules(schedules: List<ScheduleListModel>?) {
        // Deleting before inserting leaves the table holding exactly the given list. When the list
        // is null the table is left empty.
        database?.scheduleListReportsDao()?.deleteAll2()
        schedules?.let { database?.scheduleListReportsDao()?.insertAll2(it) }
    }
}
