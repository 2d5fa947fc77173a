package app.usage.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.AppUsageListItemsBinding
import chart.ChartStore

/**
 * The list is fixed at construction; showing new data takes a new adapter.
 */
class UsageColorAdapter(val items: List<Pair<String, Int>>) : RecyclerView.Adapter<ItemClickListener>() {

    // Get color map from ChartStore
    private val colorMap: LinkedHashMap<String, Int> = ChartStore.categoryColors

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemClickListener, position: Int) {
        val (first, second) = items[position]
        val itemName = first
        val duration = second
        val color = colorMap[itemName] ?: Color.parseColor("#99C0ED") // fallback color is blue if not found

        val binding = holder.binding
        binding.nameView.text = itemName

        val durationSec = duration
        // Example: 3600 seconds is 1 hour 0 minutes, shown as "1h 00m".
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60

        val formattedDuration = when {
            durationSec < 60 -> {
                // Show only seconds if less than a minute
                String.format("%ds", seconds)
            }

            hours > 0 -> {
                // Show hours and minutes if more than or equal to 1 hour
                String.format("%dh %02dm", hours, minutes)
            }

            else -> {
                // Show minutes if more than or equal to 1 minute but less than 1 hour
                String.format("%dm", minutes)
            }
        }

        binding.durationView.text = formattedDuration
        // The swatch's existing background is tinted so each row matches its chart color.
        binding.swatch.background.mutate().setTint(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClickListener {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_usage_list_items, parent, false)
        val binding = AppUsageListItemsBinding.bind(view)
        return ItemClickListener(binding)
    }
}
