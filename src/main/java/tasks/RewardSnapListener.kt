package tasks

import adapters.RewardPickerAdapter
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.N_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j0_2
import androidx.recyclerview.widget.m0_2
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class RewardSnapListener(
    private val snapHelper: N_2,
    private val layoutManager: LinearLayoutManager,
    private val rewardValues: ArrayList<Int?>,
    private val rewardPicker: RewardPickerAdapter,
    private val activity: EditTaskActivity
) : m0_2() {
    override fun a(recyclerView: RecyclerView, newState: Int){
        // when scrolling stops, take the snapped reward and mark it selected
        if (newState == 0) {
            val centerView =
                snapHelper.g(layoutManager) ?: return
            // The adapter position indexes rewardValues, so both must keep the same order.
            val selectedIndex = j0_2.H(centerView)
            // A null entry returns early and keeps the previous selection.
            val snappedValue = rewardValues[selectedIndex] ?: return
            rewardPicker.selectedReward=(snappedValue)
            rewardPicker.c()
            // This is the value the save click multiplies by 60.
            activity.rewardMinutes=(snappedValue)
            Log.d("RewardPicker", "Snapped to: $snappedValue")
        }
    }
}
