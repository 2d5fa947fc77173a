/*
 * Keeps the reward picker and the edit screen in step with a snapping list. Once scrolling
 * settles, the item the snap helper has centred is read back as a minute value. That value is
 * highlighted in the adapter and stored on the activity as rewardMinutes, which the save path
 * reads.
 */
package tasks

import adapters.RewardPickerAdapter
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class RewardSnapListener(
    private val snapHelper: LinearSnapHelper,
    private val layoutManager: LinearLayoutManager,
    private val rewardValues: ArrayList<Int?>,
    private val rewardPicker: RewardPickerAdapter,
    private val activity: EditTaskActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int){
        // when scrolling stops, take the snapped reward and mark it selected
        if (newState == 0) {
            val centerView =
                snapHelper.findSnapView(layoutManager) ?: return
            // The adapter position indexes rewardValues directly, so that list must follow the
            // adapter's item order. A null entry, or no snapped view, leaves the previous
            // selection untouched.
            val selectedIndex = layoutManager.getPosition(centerView)
            val snappedValue = rewardValues[selectedIndex] ?: return
            rewardPicker.selectedReward=(snappedValue)
            // Rebinds every row so the adapter's new selectedReward can show.
            rewardPicker.notifyDataSetChanged()
            activity.rewardMinutes=(snappedValue)
            Log.d("RewardPicker", "Snapped to: $snappedValue")
        }
    }
}
