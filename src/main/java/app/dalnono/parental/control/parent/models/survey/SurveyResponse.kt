/*
 * Wraps a single Survey under the survey field and holds nothing else.
 */
package app.dalnono.parental.control.parent.models.survey

data class SurveyResponse(
    val survey: Survey
)
