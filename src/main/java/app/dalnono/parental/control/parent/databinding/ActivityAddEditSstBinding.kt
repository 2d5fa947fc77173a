/*
 * Holds typed references to the add/edit schedule screen's views, all looked up once, while the
 * binding is constructed, from the root ConstraintLayout it is given. Properties are initialised
 * in declaration order with findViewById. Their non-null Kotlin types make a view missing from the
 * layout fail at construction with NullPointerException instead of later on use. There is no
 * inflate, only bind, so the caller inflates the layout itself and hands over its root.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding
import com.google.android.flexbox.FlexboxLayout

/**
 * View binding of layout activity_add_edit_sst (AddNewScheduleActivity): name, start and end time (a tile
 * each with title and value) over one time picker, the seven weekday tiles, the icon grid and save.
 */
class ActivityAddEditSstBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * The toolbar is an included layout, so it gets its own binding, built from the included root
     * view found under this id.
     */
    val iconToolbar: IconToolbarBinding = IconToolbarBinding.bind(rootLayout.findViewById(R.id.iconToolbar))
    val nameInput: EditText = rootLayout.findViewById(R.id.nameInput)
    val startTimeLayout: ConstraintLayout = rootLayout.findViewById(R.id.startTimeLayout)
    val startTimeTitle: AppCompatTextView = rootLayout.findViewById(R.id.startTimeTitle)
    val startTimeText: AppCompatTextView = rootLayout.findViewById(R.id.startTimeText)
    val endTimeLayout: ConstraintLayout = rootLayout.findViewById(R.id.endTimeLayout)
    val endTimeTitle: AppCompatTextView = rootLayout.findViewById(R.id.endTimeTitle)
    val endTimeText: AppCompatTextView = rootLayout.findViewById(R.id.endTimeText)
    val timePicker: TimePicker = rootLayout.findViewById(R.id.timePicker)
    /**
     * Each weekday has two separate fields, its tile layout and its text, listed Monday to Sunday.
     * Code that walks the week must name all seven pairs itself, because there is no list or array
     * of them.
     */
    val mondayLayout: ConstraintLayout = rootLayout.findViewById(R.id.mondayLayout)
    val tuesdayLayout: ConstraintLayout = rootLayout.findViewById(R.id.tuesdayLayout)
    val wednesdayLayout: ConstraintLayout = rootLayout.findViewById(R.id.wednesdayLayout)
    val thursdayLayout: ConstraintLayout = rootLayout.findViewById(R.id.thursdayLayout)
    val fridayLayout: ConstraintLayout = rootLayout.findViewById(R.id.fridayLayout)
    val saturdayLayout: ConstraintLayout = rootLayout.findViewById(R.id.saturdayLayout)
    val sundayLayout: ConstraintLayout = rootLayout.findViewById(R.id.sundayLayout)
    val mondayText: AppCompatTextView = rootLayout.findViewById(R.id.mondayText)
    val tuesdayText: AppCompatTextView = rootLayout.findViewById(R.id.tuesdayText)
    val wednesdayText: AppCompatTextView = rootLayout.findViewById(R.id.wednesdayText)
    val thursdayText: AppCompatTextView = rootLayout.findViewById(R.id.thursdayText)
    val fridayText: AppCompatTextView = rootLayout.findViewById(R.id.fridayText)
    val saturdayText: AppCompatTextView = rootLayout.findViewById(R.id.saturdayText)
    val sundayText: AppCompatTextView = rootLayout.findViewById(R.id.sundayText)
    /**
     * iconGrid is a FlexboxLayout, so the icon tiles placed in it wrap onto new lines as the width
     * runs out.
     */
    val iconGrid: FlexboxLayout = rootLayout.findViewById(R.id.iconGrid)
    val showMoreText: AppCompatTextView = rootLayout.findViewById(R.id.showMoreText)
    val saveLayout: ConstraintLayout = rootLayout.findViewById(R.id.saveLayout)

    /**
     * Returns the same ConstraintLayout that was passed to the constructor.
     */
    override fun getRoot() = rootLayout

    companion object {
        /**
         * The cast throws ClassCastException if the view's class is not ConstraintLayout.
         */
        fun bind(view: View) = ActivityAddEditSstBinding(view as ConstraintLayout)
    }
}
