/*
 * Handles the three button roles of the survey screen, chosen by type: 0 advances or submits, 1
 * goes back, and any other value focuses the text field. For type 0 the listener reads and writes
 * the activity's shared state directly: questions, questionIndex, currentQuestion, the answers map
 * keyed by question id, and hasPendingAnswer. Each press checks the current question and records
 * any typed text into answers. It then either moves to the next question through showQuestion or,
 * on the last one, turns every collected answer into a survey_answers JSON array and passes it to
 * the view model with the session token.
 */
package app.survey.adapter

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.models.survey.SurveyQuestion
import app.util.AppUtils
import app.util.ParentUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import veldelix.callbacks.ActivityRunnable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import unnamed.Answer

class SurveyClickListener(
    private val activity: SurveyActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val surveyActivity = activity
        when (type) {
            0 -> {
                val binding = surveyActivity.binding
                val currentQuestion = surveyActivity.questions[surveyActivity.questionIndex]
                val answersForCurrent = surveyActivity.answers[currentQuestion.survey_question_id]

                // A required question with no recorded options blocks progress unless it is a text
                // area whose field is non-blank; a text area with text falls through and gets its
                // answer stored below.
                if (currentQuestion.is_required == 1 && (answersForCurrent == null || answersForCurrent.isEmpty())) {
                    // An uninitialized selected question counts as not being a text area
                    val isTextArea = try {
                        surveyActivity.currentQuestion!!.type == "textarea"
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                    if (!isTextArea) {
                        Toast.makeText(
                            surveyActivity,
                            surveyActivity.getString(R.string.pleaseAnswerEveryrequiredQuestion),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    val textAnswer = binding.titleText.text.toString().trim()
                    if (textAnswer.isEmpty()) {
                        Toast.makeText(
                            surveyActivity,
                            surveyActivity.getString(R.string.pleaseentertheText),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                // Evaluated for every question, not only required ones, so a text area's typed
                // answer is appended here on each press.
                val isTextArea = try {
                    surveyActivity.currentQuestion!!.type == "textarea"
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                if (isTextArea) {
                    // The option id comes from the first option when the question text is
                    // non-empty, otherwise it is 0; the trimmed field text fills both optionText
                    // and otherText.
                    val textOptionId = if (surveyActivity.currentQuestion!!.question.length > 0) {
                        surveyActivity.currentQuestion!!.options[0].id
                    } else {
                        0
                    }
                    val surveyQuestionId = surveyActivity.currentQuestion!!.survey_question_id
                    // getOrPut creates the list on first use, so a question with no earlier
                    // answers still gets an entry.
                    val answerList2 = surveyActivity.answers.getOrPut(surveyQuestionId) { mutableListOf() }
                    answerList2.add(
                        Answer(
                            optionId = textOptionId,
                            optionText = binding.titleText.text.toString().trim(),
                            otherText = binding.titleText.text.toString().trim()
                        )
                    )
                    surveyActivity.answers[currentQuestion.survey_question_id] = answerList2
                }

                // hasPendingAnswer marks a typed entry for the option whose option_key is
                // is_other; that entry must hold non-blank text before the screen can move on.
                if (surveyActivity.hasPendingAnswer) {
                    val text = binding.titleText.text.toString().trim()
                    if (text.isEmpty()) {
                        Toast.makeText(
                            surveyActivity,
                            surveyActivity.getString(R.string.pleaseentertheText),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    val answerList3 = surveyActivity.answers.getOrPut(currentQuestion.survey_question_id) { mutableListOf() }
                    currentQuestion.options.firstOrNull { it.option_key == "is_other" }?.let { option ->
                        answerList3.removeAll { answer: Answer -> answer.optionId == option.id }
                        answerList3.add(Answer(option.id, text, text))
                        surveyActivity.answers[currentQuestion.survey_question_id] = answerList3
                    }
                }

                // Cleared before navigating so the flag does not carry over to the next question.
                surveyActivity.hasPendingAnswer = false

                // Example: with 5 questions, indices 0 to 3 advance to the next question; at index
                // 4 the answers are submitted instead.
                if (surveyActivity.questionIndex < surveyActivity.questions.size - 1) {
                    surveyActivity.questionIndex++
                    binding.titleText.setText("")
                    surveyActivity.showQuestion()
                    return
                }

                try {
                    // With no current survey, survey_id is sent as 0; likewise survey_data_id
                    // falls back to 0 when no survey question has this id.
                    val surveyId = ParentUtils.currentSurvey?.id ?: 0
                    val jsonArray = JsonArray()

                    for ((questionId, answerList4) in surveyActivity.answers) {
                        val answerObject = JsonObject()
                        answerObject.addProperty("survey_id", surveyId)
                        answerObject.addProperty("survey_question_id", questionId)
                        answerObject.addProperty(
                            "survey_data_id",
                            ParentUtils.currentSurvey?.survey_questions?.firstOrNull { q: SurveyQuestion ->
                                q.survey_question_id == questionId
                            }?.survey_data_id ?: 0
                        )

                        val optionIdsArray = JsonArray()
                        var textAnswer: JsonObject? = null

                        // Every answer adds its option id, but only the last answer with non-blank
                        // otherText becomes text_answer. Example: answers (5, no text) and (7,
                        // "hi") give option_ids [5, 7] and text_answer {option_id 7, text_answer
                        // "hi"}.
                        for (answer in answerList4) {
                            optionIdsArray.add(answer.optionId)
                            val otherText = answer.otherText
                            if (otherText != null && !otherText.isBlank()) {
                                textAnswer = JsonObject().apply {
                                    addProperty("option_id", answer.optionId)
                                    addProperty("text_answer", otherText)
                                }
                            }
                        }

                        answerObject.add("option_ids", optionIdsArray)
                        // Questions without typed text carry no text_answer key at all.
                        if (textAnswer != null) {
                            answerObject.add("text_answer", textAnswer)
                        }
                        jsonArray.add(answerObject)
                    }

                    val rootObject = JsonObject()
                    rootObject.add("survey_answers", jsonArray)
                    Log.d("SurveySubmit", rootObject.toString())

                    surveyActivity.viewModel.value.submitMultipartRequest(
                        AppUtils.getSessionToken(surveyActivity),
                        rootObject.toString()
                    )
                    // The success toast follows the submit call directly; any exception thrown
                    // while building the JSON or submitting is only printed, and the toast is
                    // skipped.
                    Toast.makeText(
                        surveyActivity,
                        surveyActivity.getString(R.string.createdSucess),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> surveyActivity.onBackPressedDispatcher.onBackPressed()
            else -> {
                surveyActivity.binding.titleText.requestFocus()
                // Posting defers the task to a later pass of the UI thread's message queue, after
                // requestFocus has returned.
                surveyActivity.binding.titleText.post(
                    ActivityRunnable(surveyActivity, 4)
                )
            }
        }
    }
}
