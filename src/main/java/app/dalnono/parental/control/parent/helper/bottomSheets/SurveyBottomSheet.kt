/*
 * Prompts the user to take a survey in a sheet that cannot be dismissed by back press or an
 * outside tap, because isCancelable is turned off in onCreate. onCreateView inflates the layout,
 * checks six child views in a fixed order and stores the root and the survey button in a
 * SurveyBottomSheetBinding. If a view is missing, it throws a NullPointerException with that ID's
 * resource name. Tapping the survey button calls onNavigationClick on extraBinding, which no code
 * here assigns.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import app.enummap.MainActivityCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.SurveyBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.util.LibraryUtils

/**
 * A non-cancelable bottom sheet prompting the user to take a survey.
 */
class SurveyBottomSheet : BottomSheetDialogFragment() {

    var binding: SurveyBottomSheetBinding? = null
    /**
     * Not restored when the fragment is recreated, so a recreated sheet starts with this field
     * null.
     */
    var extraBinding: MainActivityCallback? = null

    override fun getTheme() = R.style.CircularBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment copies this flag onto its dialog, so setting it here takes effect before
        // the sheet is first shown.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558643, container, false)
        // Every required child view is looked up; the first missing one is reported below
        var missingId = 2131361987
        if ((ViewBindings.findChildViewById<View>(view, 2131361987) as AppCompatImageView?) != null) {
            missingId = 2131362199
            if ((ViewBindings.findChildViewById<View>(view, 2131362199) as AppCompatTextView?) != null) {
                missingId = 2131362448
                if ((ViewBindings.findChildViewById<View>(view, 2131362448) as AppCompatImageView?) != null) {
                    missingId = 2131362539
                    val surveyButton = ViewBindings.findChildViewById<View>(view, 2131362539) as ConstraintLayout?
                    if (surveyButton != null) {
                        missingId = 2131363097
                        if ((ViewBindings.findChildViewById<View>(view, 2131363097) as AppCompatTextView?) != null) {
                            missingId = 2131363113
                            if ((ViewBindings.findChildViewById<View>(view, 2131363113) as AppCompatTextView?) != null) {
                                // Only the root and the survey button are stored; the other five
                                // views are checked for presence alone.
                                val root = view as ConstraintLayout
                                binding = SurveyBottomSheetBinding(root, surveyButton)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // extraBinding is read at tap time, so assigning it any time before the tap is enough;
        // while it is null, the ?. call makes the tap do nothing.
        binding!!.surveyButton.setOnClickListener { extraBinding?.onNavigationClick() }
    }
}
