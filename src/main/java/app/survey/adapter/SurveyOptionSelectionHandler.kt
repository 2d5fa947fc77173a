/*
 * Updates the activity's answers map for one question when an option is toggled, with an optional
 * free text for the Other option. Single-choice questions keep at most one answer, while other
 * types add or remove the option's answer by id without duplicates. For the option keyed is_other
 * it also sets the activity's pending flag and shows or hides limitPanel. When that option is
 * selected with non-null text, it replaces its answer with one taken from the titleText field.
 */
package app.survey.adapter

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.models.survey.SurveyOption
import app.dalnono.parental.control.parent.models.survey.SurveyQuestion

import unnamed.Answer
import unnamed.QuestionType

class SurveyOptionSelectionHandler(
    val activity: SurveyActivity,
    private val question: SurveyQuestion
) : Function3<SurveyOption, Boolean, String?, Unit>{

    override fun invoke(option: SurveyOption, isSelected: Boolean, otherText: String?) {

        val answers = activity.answers

        // getOrPut returns the existing list or stores a new empty one, so the question has an
        // entry after every call, even on deselect.
        val answerList = answers.getOrPut(question.survey_question_id) {
            mutableListOf()
        }

        val type = QuestionType from question.type

        when (type) {

            QuestionType.SINGLE_CHOICE -> {
                // Clearing first means that selecting B after A leaves only B, and deselecting
                // leaves the list empty.
                answerList.clear()
                if (isSelected) {
                    answerList.add(
                        Answer(
                            optionId = option.id,
                            optionText = option.option,
                            otherText = if (option.option_key == "is_other") otherText else null
                        )
                    )
                }
            }

            else -> {
                if (isSelected) {
                    // Selecting an option twice keeps a single Answer for its id.
                    if (!answerList.any { it.optionId == option.id }) {
                        answerList.add(
                            Answer(
                                optionId = option.id,
                                optionText = option.option,
                                otherText = if (option.option_key == "is_other") otherText else null
                            )
                        )
                    }
                } else {
                    answerList.removeAll { it.optionId == option.id }
                }
            }
        }

        // Handle "Other" text box visibility
        if (option.option_key == "is_other") {
            activity.setOtherPending(isSelected)
            activity.binding.limitPanel.visibility =
                if (isSelected) View.VISIBLE else View.GONE

            if (isSelected) {
                // The otherText argument only gates this step; the stored text is read from
                // titleText, and the earlier Answer for this option is replaced.
                otherText?.let { (activity.binding.titleText as AppCompatEditText).text.toString() }?.let {
                    answerList.removeAll { it.optionId == option.id }

                    answerList.add(
                        Answer(
                            optionId = option.id,
                            optionText = (activity.binding.titleText as AppCompatEditText).text.toString(),
                            otherText = (activity.binding.titleText as AppCompatEditText).text.toString()
                        )
                    )
                }
            }

        } else if (type == QuestionType.SINGLE_CHOICE) {
            // In a single-choice question, a toggle of a non-Other option clears the pending flag
            // and hides the panel.
            activity.setOtherPending(false)
            activity.binding.limitPanel.visibility = View.GONE
        }

        // ✅ Save back to HashMap
        answers[question.survey_question_id] = answerList

        // Debug log
        Log.d("SurveyDebug", "Q ${question.survey_question_id} -> $answerList")


    }
}
