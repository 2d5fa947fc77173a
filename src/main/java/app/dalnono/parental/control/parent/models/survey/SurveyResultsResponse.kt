/*
 * Carries a list of per-question results that defaults to null when none is supplied, so readers
 * must handle null.
 */
package app.dalnono.parental.control.parent.models.survey

data class SurveyResultsResponse(
    val results: List<Result>? = null
)
