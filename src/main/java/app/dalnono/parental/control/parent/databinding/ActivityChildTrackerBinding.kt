/*
 * Collects the family locator screen's views as given to the constructor, including the nested
 * tracker sheet and toolbar bindings. It has no factory, so the screen builds each part before
 * constructing it. getRoot returns the private root, while rootLayout is a separate field.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.IconToolbarBinding

/**
 * View binding of the family locator map (layout 2131558441); ObleRaPlaceActivity looks its views up. The three
 * layouts are the add-child prompt (first) and the directions and centre buttons (second, third).
 */
class ActivityChildTrackerBinding(
    private val rootView: ConstraintLayout,
    val sheet: TrackerSheetBinding,
    val firstLayout: ConstraintLayout,
    val secondLayout: ConstraintLayout,
    val thirdLayout: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val toolbar: IconToolbarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
