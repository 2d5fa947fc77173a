/*
 * Tells DiffUtil whether two entries are the same item and whether their contents match, for feed
 * entries with kind 0 or tasks with any other kind. Both methods cast with as, so items of the
 * other model type throw ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.tasks.TasksModel

/**
 * DiffUtil.ItemCallback compartilhado por duas listas, escolhida por [kind]:
 *   0     → FamilyFeedsModel  (feed familiar)
 *   outro → TasksModel         (lista de tarefas)
 */
class ModelDiffCallback(
    public val kind: Int
) : DiffUtil.ItemCallback<Any>() {
    override
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> {
                return (oldItem as FamilyFeedsModel) == (newItem as FamilyFeedsModel)
            }

            else -> {
                return (oldItem as TasksModel) == (newItem as TasksModel)
            }
        }
    }

    override
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> {
                val oldItem0 = oldItem as FamilyFeedsModel
                val newItem0 = newItem as FamilyFeedsModel
                // Feed entries compare by id only when both have one; otherwise type,
                // requested_time and child_id must all match, so two id-less events of one type at
                // the same time for the same child count as one item.
                if(oldItem0.id != null && newItem0.id != null){
                    return oldItem0.id == newItem0.id
                }else return (oldItem0.type == newItem0.type) && (oldItem0.requested_time == newItem0.requested_time) && (oldItem0.child_id == newItem0.child_id)
            }
            else -> {
                val oldItem1 = oldItem as TasksModel
                val newItem1 = newItem as TasksModel
                return  oldItem1.id == newItem1.id
            }
        }
    }
}
