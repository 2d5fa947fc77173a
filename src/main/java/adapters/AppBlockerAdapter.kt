/*
 * Shows a child's installed apps as rows whose check box mirrors is_blacklisted, fed from the list
 * the screen hands to submitList. Binding a row loads its icon with Glide, falling back to the
 * stored icon table when the model has no URL, and gives the row and the box one shared click
 * handler. That handler only reports the app to itemClickCallback and then rebinds the row, so the
 * box stays flipped only if the callback changed is_blacklisted.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DeviceInfoDaoImpl
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DeviceAppIconsRoomUtils
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import com.bumptech.glide.Glide

/**
 * The app blocker's list (ZalveTroListingActivity): each installed app with its icon, name and a box
 * checked while it is blocked, on the installed-app row (binding kind 4, as InstalledAppsAdapter).
 * A tap on the row or the box hands the app to itemClickCallback, then the row is redrawn.
 */
class AppBlockerAdapter : RecyclerView.Adapter<AppBlockerAdapter.AppViewHolder>() {
    class AppViewHolder(val binding: DeviceInfoDaoImpl) : RecyclerView.ViewHolder(binding.root as View)

    /**
     * The default does nothing, so taps are ignored until the screen assigns a callback.
     */
    var itemClickCallback: (InstalledAppsModel) -> Unit = {}
    private val items = ArrayList<InstalledAppsModel>()

    /**
     * Copies the apps into the adapter's own list, so later edits to the caller's list show only
     * after the next submit; every row is then redrawn.
     */
    fun submitList(apps: List<InstalledAppsModel>) {
        items.clear()
        items.addAll(apps)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sitem_installed_apps, parent, false)
        return AppViewHolder(
            DeviceInfoDaoImpl(view as ConstraintLayout, view.findViewById(2131362100), view, view.findViewById(2131362369), view.findViewById(2131363113), 4)
        )
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = items[position]
        // The binding's first view is cast to the row's check box, its fourth to the name and its
        // third to the icon.
        val checkBox = holder.binding.first as CheckBox
        (holder.binding.fourth as TextView).text = app.app_name
        // Only the value 1 counts as blocked; any other value leaves the box clear.
        checkBox.isChecked = app.is_blacklisted == 1
        val context = holder.itemView.context
        // Uses the model's icon_url first; when that is null, it looks the package up in the
        // stored icon table, with an empty package name if that is null too. No match leaves the
        // URL null.
        val iconUrl = app.icon_url ?: DeviceAppIconsRoomUtils.getInstance(context).findDeviceAppIcon(app.app_package_name ?: "")?.url
        Glide.with(context).load(iconUrl).placeholder(R.drawable.download).into(holder.binding.third as ImageView)
        val onClick = View.OnClickListener {
            itemClickCallback(app)
            // Reads bindingAdapterPosition at click time rather than the bound position, so the
            // right row redraws even after rows have moved.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener(onClick)
        checkBox.setOnClickListener(onClick)
    }
}
