/*
 * Shows the survey's results one question at a time, taken from ParentUtils.coParents when the
 * screen opens. onCreate binds the layout the same way as the survey screen, then showResult draws
 * the entry at resultIndex, and the button below moves on to the next entry. On the last entry the
 * button finishes the activity instead. The toolbar's left icon is hidden, but its click handler
 * still finishes the screen.
 */
package app.dalnono.parental.control.parent.features.survy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.dalnono.parental.control.parent.databinding.ActivitySurveyResultBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.survey.Result
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.IconToolbarBinding
import helpers.AppHelper
import unnamed.OptionResultsAdapter
import app.util.ParentUtils
import androidx.viewbinding.ViewBindings

class SurveyResultActivity : EdgeToEdgeActivity() {

    private lateinit var binding: ActivitySurveyResultBinding

    /**
     * Position in results; only the button handler below changes it, one step at a time.
     */
    var resultIndex = 0
    /**
     * Assigned in onCreate before showResult first reads it.
     */
    lateinit var results: List<Result>

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Привязываем view из разметки; если какой-то нет, бросаем исключение с её id
        val view = layoutInflater.inflate(2131558464, null, false)
        // As in the survey screen, missingId tracks the lookup in progress so the exception names
        // the first absent view; views that were only checked are not kept in the binding.
        var missingId = 2131362015
        binding = run bind@{
            if ((ViewBindings.findChildViewById<View>(view, 2131362015) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362164
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362164) ?: return@bind null
            val toolbarBinding = IconToolbarBinding.bind(toolbarView)
            missingId = 2131362274
            if ((ViewBindings.findChildViewById<View>(view, 2131362274) as AppCompatEditText?) == null) return@bind null
            missingId = 2131362293
            if ((ViewBindings.findChildViewById<View>(view, 2131362293) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362659
            val buttonLayout = ViewBindings.findChildViewById<View>(view, 2131362659) as ConstraintLayout?
                ?: return@bind null
            missingId = 2131362709
            val optionsList = ViewBindings.findChildViewById<View>(view, 2131362709) as RecyclerView?
                ?: return@bind null
            val root = view as ConstraintLayout
            missingId = 2131362770
            val questionLabel = ViewBindings.findChildViewById<View>(view, 2131362770) as TextView?
                ?: return@bind null
            missingId = 2131362955
            val actionLabel = ViewBindings.findChildViewById<View>(view, 2131362955) as TextView?
                ?: return@bind null
            ActivitySurveyResultBinding(root, toolbarBinding, buttonLayout, optionsList, root, questionLabel, actionLabel)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)
        applyEdgeToEdgeInsets(binding.v as ConstraintLayout)

        // Берём результаты из ParentUtils
        results = ParentUtils.coParents as List<Result>

        // Если списка нет вообще — защита
        if (results.isEmpty()) {
            // Returning here skips showResult, so an empty list never reaches results[0].
            Toast.makeText(this, "No survey results available", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Sent only when there are results, since the empty case has already returned.
        AppHelper.sendScreenEvent(this, "survey_results")

        showResult()

        (binding.r as IconToolbarBinding).leftIcon.visibility = View.GONE

        (binding.t as ConstraintLayout).setOnClickListener {
            // With 3 results, taps move the index from 0 to 1 to 2, and the third tap finishes.
            if (resultIndex == results.lastIndex) {
                finish()
            } else {
                resultIndex++
                showResult()
            }
        }

        (binding.r as IconToolbarBinding).captionText.text = getString(R.string.results)

        (binding.r as IconToolbarBinding).leftIcon.setOnClickListener {
            finish()
        }
    }

    fun showResult() {
        // resultIndex must be within results, which the handler in onCreate ensures by finishing
        // at lastIndex; each call builds a new adapter from the entry's options and totalVotes,
        // and the button reads generate_report on the last entry.
        val result = results[resultIndex]

        (binding.s as TextView).text = result.question

        (binding.u as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.u as RecyclerView).adapter = OptionResultsAdapter(
            options = result.options,
            totalVotes = result.totalVotes
        )

        (binding.w as TextView).text = getString(
            if (resultIndex == results.lastIndex)
                R.string.generate_report
            else
                R.string._continue
        )
    }
}
