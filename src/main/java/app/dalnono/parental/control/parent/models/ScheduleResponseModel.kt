/*
 * Gson fills schedules from a JSON key named exactly "schedules".
 */
package app.dalnono.parental.control.parent.models

data class ScheduleResponseModel(
    val schedules: List<ScheduleListModel>
)
