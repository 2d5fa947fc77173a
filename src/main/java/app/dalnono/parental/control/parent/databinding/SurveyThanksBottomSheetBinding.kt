/*
 * Holds the thank-you sheet's views as the builder supplies them. Four ConstraintLayouts and three
 * AppCompatTextViews are passed by position, so their order decides which slot each view fills.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The survey thank-you sheet's layout (2131558646). */
class SurveyThanksBottomSheetBinding(
    val root: ConstraintLayout,
    val secondaryImage: AppCompatImageView,
    val messageText: AppCompatTextView,
    val iconImage: AppCompatImageView,
    val secondaryLayout: ConstraintLayout,
    val tertiaryLayout: ConstraintLayout,
    val primaryLayout: ConstraintLayout,
    val buttonText: AppCompatTextView,
    val titleText: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns root, which is a separate field from the three inner layouts.
     */
    override fun getRoot(): View = root
}
