/*
 * Holds a task's name, reward, date, icon and child_id, with no id or status flags.
 */
package app.dalnono.parental.control.parent.models.tasks

data class TasksPayloadModel(
    var name: String? = null,
    var reward: Int? = null,
    var date: String? = null,
    var icon: String? = null,
    var child_id: Int? = null
)
