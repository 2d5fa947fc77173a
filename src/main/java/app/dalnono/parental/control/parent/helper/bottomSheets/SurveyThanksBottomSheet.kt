/*
 * Shows a bottom sheet that thanks the user after a survey and that a back press or a tap outside
 * cannot dismiss. onCreateView inflates the layout and resolves each required child into a
 * binding, throwing if any child is missing. onViewCreated then sets the icon, title, message and
 * button text, hides the secondary image and gives each of the three layouts its own click
 * listener, tagged with a different index. The binding lives from onCreateView to onDestroyView,
 * so it may only be read between those two calls.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.SurveyThanksBottomSheetBinding
import dralaFen.SurveyThanksClickListener
import tallaVex.MultiCaseHandler
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SurveyThanksBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. It is null outside that window, and the !!
     * reads in onViewCreated depend on it being set by then.
     */
    private var binding: SurveyThanksBottomSheetBinding? = null

    var listener: MultiCaseHandler? = null

    /**
     * Applies the app's bottom sheet style to the dialog instead of the default theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelable off, neither a back press nor a touch outside the sheet dismisses it.
        isCancelable = false
        dialog?.setCancelable(false)
    }

    /**
     * Inflates the layout without attaching it, because the fragment attaches the returned root
     * itself. It then looks up every child the binding needs, and the first one that is not found
     * ends the chain.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558646, container, false)
        // each required child is looked up in turn; id holds the one that was missing
        var id = 2131361987
        val secondaryImage = ViewBindings.findChildViewById<View>(view, 2131361987) as AppCompatImageView?
        if (secondaryImage != null) {
            id = 2131362199
            val messageText = ViewBindings.findChildViewById<View>(view, 2131362199) as AppCompatTextView?
            if (messageText != null) {
                id = 2131362448
                val iconImage = ViewBindings.findChildViewById<View>(view, 2131362448) as AppCompatImageView?
                if (iconImage != null) {
                    id = 2131362528
                    val secondaryLayout = ViewBindings.findChildViewById<View>(view, 2131362528) as ConstraintLayout?
                    if (secondaryLayout != null) {
                        id = 2131362539
                        val tertiaryLayout = ViewBindings.findChildViewById<View>(view, 2131362539) as ConstraintLayout?
                        if (tertiaryLayout != null) {
                            id = 2131362546
                            val primaryLayout = ViewBindings.findChildViewById<View>(view, 2131362546) as ConstraintLayout?
                            if (primaryLayout != null) {
                                id = 2131363075
                                // This child and the last one checked must exist, but the binding
                                // does not keep either of them.
                                if ((ViewBindings.findChildViewById<View>(view, 2131363075) as AppCompatTextView?) != null) {
                                    id = 2131363097
                                    val buttonText = ViewBindings.findChildViewById<View>(view, 2131363097) as AppCompatTextView?
                                    if (buttonText != null) {
                                        id = 2131363113
                                        val titleText = ViewBindings.findChildViewById<View>(view, 2131363113) as AppCompatTextView?
                                        if (titleText != null) {
                                            id = 2131363115
                                            if ((ViewBindings.findChildViewById<View>(view, 2131363115) as AppCompatTextView?) != null) {
                                                // The root has to be a ConstraintLayout, or this
                                                // cast throws a ClassCastException.
                                                val root = view as ConstraintLayout
                                                binding = SurveyThanksBottomSheetBinding(
                                                    root, secondaryImage, messageText, iconImage,
                                                    secondaryLayout, tertiaryLayout, primaryLayout, buttonText, titleText
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the exception names the first missing
        // view, not the last view in the chain.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view tree be collected, even though the fragment
        // object itself may outlive its views.
        binding = null
    }

    /**
     * Runs after onCreateView has returned the root, so binding is non-null here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.iconImage as AppCompatImageView).setImageResource(R.drawable.ic_survey_done)
        (binding!!.titleText as AppCompatTextView).text = getString(R.string.thank_you_very_much_for_giving_your_opinion)
        (binding!!.messageText as AppCompatTextView).text = getString(R.string.congratulation_of_57_of_freetime_in_your_life)
        (binding!!.buttonText as AppCompatTextView).text = getString(R.string.ok)

        (binding!!.secondaryImage as AppCompatImageView).visibility = View.GONE
        (binding!!.primaryLayout as ConstraintLayout).setOnClickListener(SurveyThanksClickListener(this, 0))
        (binding!!.secondaryLayout as ConstraintLayout).setOnClickListener(SurveyThanksClickListener(this, 1))
        (binding!!.tertiaryLayout as ConstraintLayout).setOnClickListener(SurveyThanksClickListener(this, 2))
    }
}
