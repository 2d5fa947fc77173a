package ui.popups

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import zenvolio.ui.ZenvoLioAdapter

/**
 * Delete callback: kind 0 sends a schedule item to ScheduleAdapter, and any other kind sends a web
 * blocker item to ZenvoLioAdapter's listener. Items without an id are ignored.
 */
class DeleteAction : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val mItem = model as ScheduleListModel
                val context = owner as ScheduleAdapter
                if (mItem.id != null)
                    context.onItemClickListener?.invoke(mItem, "delete")

            }
            else -> {
                val mItem = model as ZenvoLioListModel
                val mAdapter = owner as ZenvoLioAdapter
                if (mItem.id != null)
                    mAdapter?.listener?.invoke(mItem, "delete")
            }
        }
    }

    val kind: Int
    val model: Any
    val owner: RecyclerView.Adapter<*>
    constructor(kind: Int, owner: RecyclerView.Adapter<*>, model: Any) {
        this.model = model
        this.owner = owner
        this.kind = kind

    }

}
