/*
 * Groups a child id, a list of app strings and one limit value.
 */
package app.dalnono.parental.control.parent.models.dailyLimitResponse

data class DailyLimitUpdateModel(
    val apps: List<String>,
    val child_id: Int,
    val limit: Int
)
