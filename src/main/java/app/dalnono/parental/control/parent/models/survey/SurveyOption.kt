/*
 * Holds one answer choice for a survey question; its key may be null.
 */
package app.dalnono.parental.control.parent.models.survey

data class SurveyOption(
    val id: Int,
    val option: String,
    val option_key: String?
)
