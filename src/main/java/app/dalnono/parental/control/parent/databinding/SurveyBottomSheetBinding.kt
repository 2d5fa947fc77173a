/*
 * Pairs the survey prompt's root with its open-survey button, both passed in. Nothing is inflated
 * or looked up here.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The survey prompt sheet's layout (survey_bottom_sheet): its root and the button that opens the survey. */
class SurveyBottomSheetBinding(
    val root: ConstraintLayout,
    val surveyButton: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
