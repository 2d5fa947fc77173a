/*
 * Lists (name, seconds) pairs as rows with the name, a formatted duration and a category icon
 * chosen by a case-insensitive match on the name, and reports taps by passing the row's name to
 * colorProvider. It uses the same row layout as the coloured variant but hides the swatch.
 * Assigning items does not notify, so the caller must notify the adapter itself.
 */
package app.usage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.CategoryListItemsBinding

class CategoryIconAdapter(val colorProvider: (String) -> Unit) :
    RecyclerView.Adapter<ApiClient>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind of that holder, so
     * the drawable lookups below can use it.
     */
    private lateinit var context: Context
    var items: List<Pair<String, Int>> = emptyList()

    override fun getItemCount(): Int =  items.size

    override fun onBindViewHolder(holder: ApiClient, position: Int) {
        val (first, second) = items[position]
        val itemName = first
        val duration = second

        val binding = holder.binding
        binding.second.text = itemName

        val durationSec = duration
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60

        // For example 45 gives "45s", 3599 gives "59m" and 3600 gives "1h 00m".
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

        binding.third.text = formattedDuration

        // Hidden on every bind, since this list shows no colour swatch.
        binding.fourth.visibility = View.GONE

        // "Social" maps to the communication icon and unknown names to ic_category_diff.
        val imgRes = when (itemName.lowercase()) {
            "communication", "social" -> context.getDrawable(R.drawable.ic_category_communication)
            "education" -> context.getDrawable(R.drawable.ic_category_education)
            "game", "games" -> context.getDrawable(R.drawable.ic_category_game)
            "entertainment", "video players & editors" -> context.getDrawable(R.drawable.ic_category_entertainment)
            "productivity" -> context.getDrawable(R.drawable.ic_category_productivity)
            "creativity" -> context.getDrawable(R.drawable.ic_category_creativity)
            else -> context.getDrawable(R.drawable.ic_category_diff)
        }
        binding.first.setImageDrawable(imgRes)

        // Set on the root on every bind so a recycled row reports its current name.
        binding.root.setOnClickListener {
            colorProvider(itemName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApiClient {
        context = parent.context
        val inflater = LayoutInflater.from(context)


        val binding = CategoryListItemsBinding.inflate(inflater, parent, false)

        return ApiClient(binding)
    }
}
