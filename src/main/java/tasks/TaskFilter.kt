package tasks

/** The three tabs of the task list: pending (not done, date not past), completed, overdue. */
enum class TaskFilter { PENDING, COMPLETED, OVERDUE }
