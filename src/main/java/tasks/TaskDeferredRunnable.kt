/*
 * A Runnable with untyped slots whose meaning depends on mode, and only mode 0 does any work. In
 * that mode owner is the edit screen, payload the reward list, number the current reward and extra
 * the list's layout manager. It scrolls that reward to the middle of the list.
 */
package tasks

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class TaskDeferredRunnable(
    private val owner: Any?,
    private val payload: Any?,
    private val number: Int,
    private val extra: Any?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // scroll the reward list so the current value sits in the middle
                val activity = owner as EditTaskActivity
                @Suppress("UNCHECKED_CAST")
                val rewardValues = payload as ArrayList<Int?>
                val layoutManager = extra as LinearLayoutManager
                // A row is taken as 45 dp converted to pixels. The list's height is read here, so
                // the result is only centred once the list has been laid out.
                val itemHeight = TypedValue.applyDimension(1, 45f, activity.resources.displayMetrics).toInt()
                // Half the list height minus half a row places the row's top so that the row is
                // centred; a 600 px list with a 120 px row gives 300 - 60 = 240.
                val offset = activity.binding.rewardRecyclerView.height / 2 - itemHeight / 2
                layoutManager.scrollToPositionWithOffset(rewardValues.indexOf(number), offset)
            }

        }
    }
}
