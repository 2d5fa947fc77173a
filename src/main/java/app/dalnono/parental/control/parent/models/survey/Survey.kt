/*
 * Describes one survey by its id, title and description, and holds its list of questions.
 */
package app.dalnono.parental.control.parent.models.survey

data class Survey(
    val id: Int,
    val title: String,
    val description: String,
    val survey_questions: List<SurveyQuestion>
)
