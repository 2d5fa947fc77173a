/*
 * Holds one survey question: its type, a required flag stored as an Int, optional help text and
 * answer options.
 */
package app.dalnono.parental.control.parent.models.survey

data class SurveyQuestion(
    val survey_question_id: Int,
    val survey_data_id: Int,
    val question: String,
    val type: String,
    val is_required: Int,
    val help_text: String?,
    val options: List<SurveyOption>
)
