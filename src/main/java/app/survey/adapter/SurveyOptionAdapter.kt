/*
 * Binds each option of one SurveyQuestion to a row that holds two checkboxes and a label, and the
 * question type decides which checkbox shows. Single-choice rows show the second checkbox, checked
 * only at selectedIndex. Multiple-choice rows show the first checkbox, checked when the activity's
 * stored answers for this question hold the option's id. Row clicks reach the container layout and
 * go to listener objects built with the holder and this adapter, while the checkboxes themselves
 * take no input. onCreateViewHolder must find all three child views or it throws.
 */
package app.survey.adapter

import androidx.viewbinding.ViewBindings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DeviceInfoDaoImpl
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.survey.SurveyOption
import app.dalnono.parental.control.parent.models.survey.SurveyQuestion
import brivivik.ClickListenerDispatcher
import com.google.gson.Gson
import ui.popups.MenuClickListener

class SurveyOptionAdapter(
    val question: SurveyQuestion,
    val optionClickListener: SurveyOptionSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the checked single-choice row; -1 matches no position, so no row is checked
     * until it is set.
     */
    var selectedIndex: Int = -1

    override fun getItemCount(): Int = question.options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder , position: Int) {
        val optionViewHolder: SurveyOptionViewHolder = holder as SurveyOptionViewHolder

        val question1: SurveyQuestion = question
        val option: SurveyOption = question1.options[position]
        val binding: DeviceInfoDaoImpl = optionViewHolder.binding

        val v1 = binding.first as CheckBox
        v1.visibility = View.VISIBLE

        val v2 = binding.second as CheckBox
        v2.visibility = View.GONE

        val v = binding.fourth as TextView
        val question_option = option.option
        v.text = question_option

        // Both checkboxes ignore touches and focus, so only the row container's listener can
        // change a selection.
        v1.isClickable = false
        v1.isFocusable = false
        v2.isClickable = false
        v2.isFocusable = false

        Log.d("adavdaada", "question: " + Gson().toJson(question.options))
        Log.d("adavdaada", "question size : " + question.options.size)
        Log.d("adavdaada", "question.type: " + question.type)

        // For a textarea question the row keeps the defaults set above: the first checkbox is
        // shown, no checked state is set and no click listener is attached.
        if (question.type != "textarea") {

            val isSingleChoice = question.type == "single_choice"

            if (isSingleChoice) {

                // INVISIBLE rather than GONE keeps the first checkbox's space in the layout.
                v1.visibility = View.INVISIBLE
                v2.visibility = View.VISIBLE

                // Example: with selectedIndex 2, only the row at position 2 is checked, and
                // rebinding any other row clears its checkbox.
                v2.isChecked = (position == selectedIndex)

                val container = binding.third as ConstraintLayout

                container.setOnClickListener(ClickListenerDispatcher(7, optionViewHolder, this))

            } else {
                // 🔹 Multiple Choice
                v1.isChecked = optionClickListener.activity.answers[question.survey_question_id].orEmpty().any { it.optionId == option.id }
                (binding.third as ConstraintLayout).setOnClickListener(MenuClickListener(
                    optionViewHolder,
                    binding,
                    this,
                    option,
                    1,
                ))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_survey_question_option, parent, false)
        // i holds the id being looked up, so the exception below names the first view that was not
        // found.
        var i: Int = R.id.checkbox
        val checkBox: CheckBox? = ViewBindings.findChildViewById<View>(view, ((R.id.checkbox))) as CheckBox?
        if (checkBox != null) {
            i = R.id.checkbox_ID
            val checkbox_ID: CheckBox? = ViewBindings.findChildViewById<View>(view, ((R.id.checkbox_ID))) as CheckBox?
            if (checkbox_ID != null) {
                val constraintLayout: ConstraintLayout? = view as ConstraintLayout?
                i = R.id.text
                val text: TextView? =
                    ViewBindings.findChildViewById<View>(view, ((R.id.text))) as TextView?
                if (text != null) {
                    // The root ConstraintLayout is passed twice, along with both checkboxes and
                    // the label, and bind reads them back through first to fourth with matching
                    // casts.
                    val DeviceInfoDaoImpl: DeviceInfoDaoImpl = DeviceInfoDaoImpl(constraintLayout, checkBox, checkbox_ID, constraintLayout, text, 8)
                    return SurveyOptionViewHolder(DeviceInfoDaoImpl)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(i)
        )
    }
}

/** One option row of SurveyOptionAdapter (item_survey_question_option, bound by DeviceInfoDaoImpl kind 8). */
class SurveyOptionViewHolder(val binding: DeviceInfoDaoImpl) : RecyclerView.ViewHolder(binding.getRoot()) {
    /** The row's position in the adapter, or RecyclerView.NO_POSITION. */
    fun b(): Int = bindingAdapterPosition
}
