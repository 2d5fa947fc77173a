/*
 * Forwards task writes to the tasks DAO through a lazily created holder. getInstance fills the
 * companion database field once from DatabaseInitializer. Every call does nothing while that field
 * is null. Unlike the schedule holder, child and task ids are Int here.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.tasks.TasksModel

/** The children's tasks (tasks). */
class TasksRoomUtils {
    companion object {
        var instance: TasksRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): TasksRoomUtils {
            if (instance == null) {
                instance = TasksRoomUtils()
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Both mark methods pick the task by child id and task id together. Which state the row ends
     * up in is decided inside the DAO.
     */
    fun markTaskCompleted(childId: Int, taskId: Int) {
        database?.tasksDao()?.markTaskCompleted(childId, taskId)
    }

    fun markTaskReject(childId: Int, taskId: Int) {
        database?.tasksDao()?.markTaskReject(childId, taskId)
    }

    /**
     * Clearing and inserting are separate calls, so a caller refreshing the list makes both, clear
     * first.
     */
    fun clearAllTasks() {
        database?.tasksDao()?.clearAll()
    }

    fun insertAllTasks(tasks: List<TasksModel>) {
        database?.tasksDao()?.insertAll(tasks)
    }
}
