/*
 * Lists (name, seconds) pairs as rows with the name, a formatted duration, a colour swatch and a
 * category icon. The swatch colour comes from invoking colorProvider with the name and casting the
 * result to Int, and the icon from a case-insensitive match on the name. Callers assign items and
 * then call refresh to rebind.
 */
package app.usage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.CategoryListItemsBinding
import tallaVex.MultiCaseHandler

class CategoryColorAdapter(private val colorProvider: MultiCaseHandler) :
    RecyclerView.Adapter<FragmentObserver>() {

    private lateinit var context: Context
    /**
     * Each pair is a category name and a duration in seconds; assigning it does not notify the
     * adapter.
     */
    var items: List<Pair<String, Int>> = emptyList()

    override fun getItemCount(): Int =  items.size

    override fun onBindViewHolder(holder: FragmentObserver, position: Int) {
        val (first, second) = items[position]
        val itemName = first
        val duration = second
        // A result that is not an Int throws ClassCastException here.
        val color = colorProvider(itemName) as Int

        val binding = holder.binding
        binding.second.text = itemName

        val durationSec = duration
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60

        // For example 59 gives "59s", 60 gives "1m" and 7260 gives "2h 01m".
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

        // mutate gives this row's background its own drawable state, so tinting it does not
        // recolour other rows that share the same resource.
        binding.fourth.background.mutate().setTint(color)

        // lowercase() ignores the device locale, so "Games" and "Video Players & Editors" match
        // the game and entertainment icons; any other name falls back to ic_category_diff.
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
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentObserver {
        context = parent.context
        val inflater = LayoutInflater.from(context)


        val binding = CategoryListItemsBinding.inflate(inflater, parent, false)

        return FragmentObserver(binding)
    }

    fun refresh() = notifyDataSetChanged()
}
