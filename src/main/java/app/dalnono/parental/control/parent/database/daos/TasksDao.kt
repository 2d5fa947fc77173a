/*
 * Room access to the tasks table, where each task is addressed by child_id plus id and carries
 * is_requested and is_completed flags. Tasks are bulk-loaded with replacement and watched per
 * child as LiveData ordered by date. Each one is then completed, rejected or deleted individually.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.dalnono.parental.control.parent.models.tasks.TasksModel

@Dao
interface TasksDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tasks: List<TasksModel>)

    @Query("SELECT * FROM tasks WHERE child_id = :childId ORDER BY date ASC")
    fun getTasksByChild(childId: Int): LiveData<List<TasksModel>>

    @Update
    fun updateTask(model: TasksModel)

    @Query("DELETE FROM tasks")
    fun clearAll()

    @Query("DELETE FROM tasks WHERE child_id = :childId AND id= :taskId")
    fun deleteTask(childId: Int, taskId: Int)

    @Query("SELECT * FROM tasks WHERE child_id = :childId AND id = :taskId")
    fun getChildTaskModel(childId: Int, taskId: Int): TasksModel

    @Query("UPDATE tasks SET is_completed = 1 WHERE child_id = :childId AND id = :taskId")
    fun markTaskCompleted(childId: Int, taskId: Int)

    /**
     * Rejecting clears both flags at once, so the task counts as neither requested nor completed.
     */
    @Query("UPDATE tasks SET is_requested = 0,is_completed = 0 WHERE child_id = :childId AND id = :taskId")
    fun markTaskReject(childId: Int, taskId: Int)
}
