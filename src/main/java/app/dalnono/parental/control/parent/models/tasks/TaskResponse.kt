/*
 * Groups the task list into one object with a single tasks field.
 */
package app.dalnono.parental.control.parent.models.tasks

data class TaskResponse(
    val tasks: List<TasksModel>
)
