/*
 * Binds the edit-task screen. inflate creates the layout detached, and the constructor then looks
 * up each view by id in declaration order. Each property has a non-null Kotlin type, so a missing
 * id fails at construction and not on first use.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding
import com.google.android.flexbox.FlexboxLayout

/** View binding of layout activity_edit_task (EditTaskActivity). */
class ActivityEditTaskBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * The toolbar is an included layout, bound through its own binding class from the view with
     * this id.
     */
    val toolbar: IconToolbarBinding = IconToolbarBinding.bind(rootLayout.findViewById(R.id.toolbar))
    val taskNameInput: EditText = rootLayout.findViewById(R.id.taskNameInput)
    val saveButton: View = rootLayout.findViewById(R.id.saveButton)
    /**
     * saveButton and dateLayout are typed only as View, which is enough for click listeners.
     * Anything more needs a cast.
     */
    val dateLayout: View = rootLayout.findViewById(R.id.dateLayout)
    val dateText: TextView = rootLayout.findViewById(R.id.dateText)
    val rewardRecyclerView: RecyclerView = rootLayout.findViewById(R.id.rewardRecyclerView)
    val exampleTasksLayout: FlexboxLayout = rootLayout.findViewById(R.id.exampleTasksLayout)
    val iconsLayout: FlexboxLayout = rootLayout.findViewById(R.id.iconsLayout)
    val showMoreText: TextView = rootLayout.findViewById(R.id.showMoreText)

    override fun getRoot() = rootLayout

    companion object {
        /**
         * Inflated with no parent. The cast requires the layout's root to be a ConstraintLayout,
         * or it throws ClassCastException.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityEditTaskBinding(inflater.inflate(R.layout.activity_edit_task, null, false) as ConstraintLayout)
    }
}
