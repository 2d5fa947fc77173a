/*
 * Runs a survey one question at a time. onCreate binds the layout, loads the questions from
 * ParentUtils.currentSurvey and shows the first one. showQuestion then redraws, for the current
 * questionIndex, the question text, either the free-text panel or an option list, the button
 * label, the counter and the progress bar. The listener objects created here receive the activity
 * itself, so they share its state: the answers map, questionIndex and hasPendingAnswer, which both
 * the text watcher and setOtherPending write. Two SurveyStateObserver instances watch the submit
 * view model's LiveData.
 */
package app.dalnono.parental.control.parent.features.survy

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.survey.SurveyQuestion
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.IconToolbarBinding
import app.dalnono.parental.control.parent.databinding.ActivitySurveyBinding
import helpers.AppHelper
import app.survey.adapter.SurveyOptionAdapter
import app.survey.adapter.SurveyOptionSelectionHandler
import app.survey.adapter.SurveyClickListener
import app.survey.adapter.SurveyStateObserver
import unnamed.Answer
import veldelix.callbacks.MultiTextWatcher
import app.util.ParentUtils
import app.geofence.tasks.SurveySubmitViewModel
import androidx.viewbinding.ViewBindings

class SurveyActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivitySurveyBinding
    /**
     * Zero-based position in questions; showQuestion, updateProgress and the text watcher index
     * with it, so it must stay within the list's bounds whenever they run.
     */
    var questionIndex = 0
    val questions = mutableListOf<SurveyQuestion>()
    /**
     * The answers of each question, by survey_question_id (SurveyOptionSelectionHandler and
     * SurveyClickListener fill it; the submit sends it as survey_answers).
     */
    val answers = mutableMapOf<Int, MutableList<Answer>>()
    var currentQuestion: SurveyQuestion? = null
    /**
     * Whether an entered answer is waiting; it is set from the free-text input for textarea
     * questions and through setOtherPending.
     */
    var hasPendingAnswer = false

    /**
     * Holds the Lazy delegate rather than the view model; each .value call returns the same
     * instance, created on first access.
     */
    val viewModel = viewModels<SurveySubmitViewModel>()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Привязываем view из разметки; если какой-то нет, бросаем исключение с её id
        val view = layoutInflater.inflate(2131558463, null, false)
        // missingId is set before each lookup, so when a lookup returns null the exception below
        // names the first view that was absent.
        var missingId = 2131362015
        binding = run bind@{
            if ((ViewBindings.findChildViewById<View>(view, 2131362015) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362129
            if ((ViewBindings.findChildViewById<View>(view, 2131362129) as TextView?) == null) return@bind null
            missingId = 2131362131
            val progressView = ViewBindings.findChildViewById<View>(view, 2131362131) ?: return@bind null
            missingId = 2131362164
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362164) ?: return@bind null
            val toolbarBinding = IconToolbarBinding.bind(toolbarView)
            missingId = 2131362274
            val answerInput = ViewBindings.findChildViewById<View>(view, 2131362274) as AppCompatEditText?
                ?: return@bind null
            missingId = 2131362293
            val answerLayout = ViewBindings.findChildViewById<View>(view, 2131362293) as ConstraintLayout?
                ?: return@bind null
            missingId = 2131362409
            val remainingView = ViewBindings.findChildViewById<View>(view, 2131362409) ?: return@bind null
            missingId = 2131362497
            if ((ViewBindings.findChildViewById<View>(view, 2131362497) as LinearLayout?) == null) return@bind null
            missingId = 2131362659
            val buttonLayout = ViewBindings.findChildViewById<View>(view, 2131362659) as ConstraintLayout?
                ?: return@bind null
            missingId = 2131362709
            val optionsList = ViewBindings.findChildViewById<View>(view, 2131362709) as RecyclerView?
                ?: return@bind null
            val root = view as ConstraintLayout
            missingId = 2131362759
            if ((ViewBindings.findChildViewById<View>(view, 2131362759) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362770
            val questionLabel = ViewBindings.findChildViewById<View>(view, 2131362770) as TextView?
                ?: return@bind null
            missingId = 2131362955
            val actionLabel = ViewBindings.findChildViewById<View>(view, 2131362955) as TextView?
                ?: return@bind null
            missingId = 2131363015
            val titleLabel = ViewBindings.findChildViewById<View>(view, 2131363015) as TextView?
                ?: return@bind null
            missingId = 2131363037
            val counterLabel = ViewBindings.findChildViewById<View>(view, 2131363037) as TextView?
                ?: return@bind null
            // Views that were only checked for presence are not passed on, and the root is passed
            // twice, once as the root and once as parentLayout.
            ActivitySurveyBinding(
                root, progressView, toolbarBinding, answerInput, answerLayout, remainingView,
                buttonLayout, optionsList, root, questionLabel, actionLabel, titleLabel, counterLabel
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)
        applyEdgeToEdgeInsets(binding.parentLayout)

        // The event is sent before the survey is checked, so it goes out even when the screen
        // closes at once.
        AppHelper.sendScreenEvent(this, "survey_started")
        // The submit's result opens the thanks sheet; the survey's results open SurveyResultActivity.
        viewModel.value.submitResult.observe(this, SurveyStateObserver(this, 1))
        viewModel.value.surveyResults.observe(this, SurveyStateObserver(this, 0))

        val survey = ParentUtils.currentSurvey

        // A null survey or one with no questions shows a dialog and finishes; the labelled return
        // skips only the loading, so the listeners below are still attached.
        run loadSurvey@{
            try {
                if (survey == null || survey.survey_questions.isEmpty()) {
                    AppHelper.showMessageDialog(
                        this,
                        "Survey data missing. Please restart the survey."
                    )
                    finish()
                    return@loadSurvey
                }
            } catch (e: Exception) {
                AppHelper.showMessageDialog(
                    this,
                    "Survey data missing. Please restart the survey."
                )
                finish()
                return@loadSurvey
            }

            questions.clear()
            // The survey's questions are copied into the local list that questionIndex indexes.
            questions.addAll(survey.survey_questions)

            showQuestion()
        }
        // Free-text answers are cut at 400 characters as they are typed.
        binding.titleText.filters = arrayOf(
            InputFilter.LengthFilter(400)
        )
        binding.continueButton.setOnClickListener(SurveyClickListener(this, 0))
        binding.titleText.addTextChangedListener(MultiTextWatcher(this, 2))

        binding.iconBinding.captionText.text = getString(R.string.free_text)

        binding.iconBinding.leftIcon.setOnClickListener(SurveyClickListener(this, 1))

        // A tap on the free-text panel puts the cursor in the answer and opens the keyboard; continue
        // (above) checks and stores the answers, then moves on or submits.
        binding.limitPanel.setOnClickListener(SurveyClickListener(this, 2))

        // Only textarea questions update hasPendingAnswer here: text " ok " trims to "ok" and sets
        // it true, while text of only spaces sets it false.
        binding.titleText.doAfterTextChanged { s ->
            val q = questions[questionIndex]
            if (q.type == "textarea") {
                hasPendingAnswer = s
                    ?.toString()
                    ?.trim()
                    ?.isNotEmpty() == true
            }
        }
    }

    fun showQuestion() {
        // currentQuestion is reassigned on every call, so the option handler built below is tied
        // to the question now shown.
        currentQuestion = questions[questionIndex]
        binding.thirdRow.text = currentQuestion!!.question
        // The panel is hidden first and shown again only for textarea questions; every other type
        // gets a fresh layout manager and adapter for its options.
        binding.limitPanel.visibility = View.GONE

        if (currentQuestion!!.type == "textarea"){
            binding.limitPanel.visibility = View.VISIBLE
            binding.firstRow.visibility = View.GONE
        } else {
            binding.firstRow.visibility = View.VISIBLE
            binding.firstRow.layoutManager = LinearLayoutManager(this)
            binding.firstRow.adapter = SurveyOptionAdapter(
                question = currentQuestion!!,
                optionClickListener = SurveyOptionSelectionHandler(this,currentQuestion!!)
            )
        }
        // On the last question the button reads generate_report, otherwise _continue; with 4
        // questions, index 3 is the last.
        binding.fourthRow.text = getString(
            if (questionIndex == questions.lastIndex)
                R.string.generate_report
            else
                R.string._continue
        )

        // The counter is one-based: index 1 of 5 shows "2 / 5".
        binding.footerView.text = "${questionIndex + 1} / ${questions.size}"

        // Обновляем progress через layoutParams
        updateProgress()
    }

    /** The "other" option's text is awaited (SurveyOptionSelectionHandler). */
    fun setOtherPending(pending: Boolean) {
        hasPendingAnswer = pending
    }

    private fun updateProgress() {
        // Both views sit in a weighted LinearLayout, so their weights split its space: with 5
        // questions at index 1, header weight 2 and separator weight 3 give the header two fifths.
        val currentProgress = questionIndex + 1f
        // An empty list gives the separator a weight of 1 instead of a computed value.
        val remainingProgress = if (questions.isEmpty()) 1f else questions.size - (questionIndex + 1f)

        // Обновляем headerView
        val headerParams = binding.headerView.layoutParams as LinearLayout.LayoutParams
        headerParams.weight = currentProgress
        // Assigning the params back is what makes the view lay out again with the new weight.
        binding.headerView.layoutParams = headerParams

        // Обновляем separatorView
        val separatorParams = binding.separatorView.layoutParams as LinearLayout.LayoutParams
        separatorParams.weight = remainingProgress
        binding.separatorView.layoutParams = separatorParams
    }


}
