/*
 * Resolves the task-list screen's views from one inflated root into properties at construction.
 * The screen can then switch filter tabs, show the list or its empty panel, and update the counter
 * bars without further lookups. inflate builds the layout unattached and casts its root, so the
 * layout's root element must be a ConstraintLayout. The header include is wrapped in an
 * IconToolbarBinding.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_tasks_list (TasksListActivity): three filter tabs (pill and label each),
 * the add button, the list and its empty panel, and the done / total counter with its two weighted bars.
 */
class ActivityTasksListBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * Initializers run top to bottom during construction, so each findViewById runs exactly once.
     * A missing id makes construction fail rather than leave a null in a non-null property.
     */
    val headerBinding: IconToolbarBinding = IconToolbarBinding.bind(rootLayout.findViewById(R.id.headerBinding))
    val spacerView: View = rootLayout.findViewById(R.id.spacerView)
    val leftGroup: View = rootLayout.findViewById(R.id.leftGroup)
    val rightGroup: View = rootLayout.findViewById(R.id.rightGroup)
    val footerText: TextView = rootLayout.findViewById(R.id.footerText)
    val nameText: TextView = rootLayout.findViewById(R.id.nameText)
    val valueText: TextView = rootLayout.findViewById(R.id.valueText)
    val optionsPanel: View = rootLayout.findViewById(R.id.optionsPanel)
    val captionText: TextView = rootLayout.findViewById(R.id.captionText)
    val listPanel: View = rootLayout.findViewById(R.id.listPanel)
    val itemList: RecyclerView = rootLayout.findViewById(R.id.itemList)
    val emptyPanel: View = rootLayout.findViewById(R.id.emptyPanel)
    val counterText: TextView = rootLayout.findViewById(R.id.counterText)
    val completedProgress: View = rootLayout.findViewById(R.id.completedProgress)
    val incompleteProgress: View = rootLayout.findViewById(R.id.incompleteProgress)

    override fun getRoot() = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityTasksListBinding(inflater.inflate(R.layout.activity_tasks_list, null, false) as ConstraintLayout)
    }
}
