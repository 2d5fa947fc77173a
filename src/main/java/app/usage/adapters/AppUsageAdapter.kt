/*
 * Shows one row per app usage record with its name, a formatted duration, an icon and a
 * daily-limit marker, and reports row taps through the optional onItemClick. Data enters only
 * through updateData, which swaps the list and limit set together and rebinds every row; each bind
 * looks up the stored icon row for the package and hands its url to Glide.
 */
package app.usage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DeviceAppIconsRoomUtils
import app.dalnono.parental.control.parent.databinding.AppLimitListItemsBinding
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import com.bumptech.glide.Glide

class AppUsageAdapter(
    val onItemClick: ((AppUsagesModel) -> Unit)? = null
) : RecyclerView.Adapter<AlertResultSwitchMap>() {

    /**
     * Captured from the parent in onCreateViewHolder, which RecyclerView runs before any bind of
     * that holder, so onBindViewHolder can rely on it.
     */
    lateinit var context: Context
    private var items: List<AppUsagesModel> = emptyList()
    /**
     * Assigning this directly does not rebind rows; use updateData so visible markers follow the
     * new set.
     */
    var dailyLimitPackages: Set<String> = emptySet()


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AlertResultSwitchMap, position: Int) {
        val item = items[position]
        val binding = holder.binding


        binding.third.text = item.app_name ?: "Unknown App"


        // app_usage is read as seconds and null counts as zero; for example 3725 gives 1 hour, 2
        // minutes, 5 seconds and the text "1h 02m", while 600 gives "10m".
        val durationSec = item.app_usage ?: 0
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60

        val formattedDuration = when {
            durationSec < 60 -> { // Show only seconds if less than a minute
                String.format("%ds", seconds)
            }
            hours > 0 -> { // Show hours and minutes if more than or equal to 1 hour
                String.format("%dh %02dm", hours, minutes)
            }
            else -> { // Show minutes if more than or equal to 1 minute but less than 1 hour
                String.format("%dm", minutes)
            }
        }

        binding.fourth.text = formattedDuration

        // Load app icon from the stored icon URL
        val packageName = item.package_name
        val imageView = binding.first
        if (packageName.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.ic_app_diff_icon)
        } else {

            val dao = DeviceAppIconsRoomUtils.getInstance(context)
            // A missing row yields a null url, and Glide then shows the placeholder icon.
            val deviceIcon: DeviceAppIconsTable? = dao.findDeviceAppIcon(packageName)

            Glide.with(context)
                .load(deviceIcon?.url)
                .placeholder(R.drawable.ic_app_diff_icon)
                .into(imageView)
        }

        // Reset on every bind so a recycled view reports its current item; without a callback the
        // tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }

        // Set both ways so a recycled row never keeps an old marker; a null package name is never
        // in the set and hides it.
        binding.second.visibility =
            if (packageName in dailyLimitPackages) View.VISIBLE
            else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertResultSwitchMap {


        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_limit_list_items, parent, false)

        val binding = AppLimitListItemsBinding.bind(view)

        return AlertResultSwitchMap(binding)
    }

    fun updateData(newList: List<AppUsagesModel>, newDailyLimitSet: Set<String>) {
        items = newList
        dailyLimitPackages = newDailyLimitSet
        notifyDataSetChanged()
    }
}
