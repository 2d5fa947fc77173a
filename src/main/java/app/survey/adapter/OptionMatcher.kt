/*
 * Tests whether an Answer refers to the given SurveyOption by comparing their option ids, and
 * every kind value performs the same comparison.
 */
package app.survey.adapter

import app.dalnono.parental.control.parent.models.survey.SurveyOption
import unnamed.Answer

class OptionMatcher(
    private val option: SurveyOption,
    private val kind: Int,
) : Function1<Answer, Boolean> {

    override fun invoke(answer: Answer): Boolean = when (kind) {
        0 -> answer.optionId == option.id
        1 -> answer.optionId == option.id
        else -> answer.optionId == option.id
    }
}
