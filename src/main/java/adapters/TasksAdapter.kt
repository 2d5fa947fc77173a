/*
 * Binds each task to an item_task row, reading every field from the model with a default for each
 * null. Views are looked up by id on every bind instead of being held in the view holder. The
 * switch and the options menu are the row's only outputs: the switch reports through a
 * CheckChangeListener built with this adapter and the task, and the menu calls onItemClickListener
 * with the task and an action string.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.util.AppUtils
import ui.popups.CheckChangeListener

/**
 * The rows of the task list (layout item_task): icon, name, date and reward, a switch that turns the task on
 * or off ([onTaskCheckedListener] gets the task and the Boolean) and a menu whose "edit" and "delete" go to
 * [onItemClickListener].
 */
class TasksAdapter(
    val onTaskCheckedListener: (TasksModel, Any?) -> Unit,
    val onItemClickListener: (TasksModel, Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<TasksModel> = emptyList()

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    fun submitList(list: List<TasksModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = items[position]
        val row = holder.itemView
        val context = row.context
        // Resolves the task's icon name to a drawable id in this package; getIdentifier gives 0
        // when no drawable has that name, including for the empty default.
        row.findViewById<ImageView>(R.id.taskIcon)
            .setImageResource(context.resources.getIdentifier(task.icon ?: "", "drawable", context.packageName))
        row.findViewById<TextView>(R.id.taskName).text = task.name
        row.findViewById<TextView>(R.id.taskDate).text = AppUtils.formatDate(task.date ?: "")
        // Shows reward divided by 60 with integer division: 150 shows 2, 59 shows 0, and a null
        // reward shows 0.
        row.findViewById<TextView>(R.id.taskReward).text = ((task.reward ?: 0) / 60).toString()
        val switch = row.findViewById<SwitchCompat>(R.id.taskSwitch)
        // Detaches the old listener first, because setting isChecked fires it, and a recycled row
        // would otherwise report its previous task as switched.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = task.is_active == 1
        // Attaches the listener only after the state is set, so the next call it gets comes from a
        // user toggle.
        switch.setOnCheckedChangeListener(CheckChangeListener(1, this, task))
        row.findViewById<View>(R.id.taskOptions).setOnClickListener { anchor ->
            PopupMenu(context, anchor).apply {
                menu.add(0, 0, 0, R.string.edit)
                menu.add(0, 1, 1, R.string.delete)
                // Item id 0 sends "edit" and any other id, here only 1, sends "delete"; returning
                // true marks the click as handled.
                setOnMenuItemClickListener { onItemClickListener(task, if (it.itemId == 0) "edit" else "delete"); true }
            }.show()
        }
    }
}
