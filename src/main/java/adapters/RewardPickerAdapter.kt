/*
 * Draws a strip of reward cells built in code, one TextView per entry in values.
 * setSelectedPosition takes an index into values, stores that value as selectedReward and redraws
 * every cell so the bold moves. A tap only reports its value through onSelected and leaves the
 * selection to the caller.
 */
package adapters

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The task editor's reward picker: one cell per value in minutes; null values are blank pads at the ends so
 * that the first and last values can snap to the middle. The cell of [selectedReward] is bold.
 */
class RewardPickerAdapter(
    private val values: List<Int?>,
    var selectedReward: Int,
    private val onSelected: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setSelectedPosition(position: Int) {
        // An index out of range or on a null pad returns early, keeping the old selection and
        // skipping the redraw; for example, index 0 of [null, 5, 10, null] changes nothing.
        selectedReward = values.getOrNull(position) ?: return
        notifyDataSetChanged()
    }

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            val density = parent.resources.displayMetrics.density
            // Sizes are given in dp and converted to pixels: at density 2 each cell is 128 by 90
            // pixels.
            layoutParams = ViewGroup.LayoutParams((64 * density).toInt(), (45 * density).toInt())
            gravity = Gravity.CENTER
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = values[position]
        (holder.itemView as TextView).apply {
            text = value?.toString() ?: ""
            // Compares by value, so a value listed twice makes both cells bold; pads are never
            // bold, since selectedReward is never null.
            setTypeface(null, if (value == selectedReward) Typeface.BOLD else Typeface.NORMAL)
            // Pad cells get the listener too, but they ignore taps.
            setOnClickListener { if (value != null) onSelected(value) }
        }
    }
}
