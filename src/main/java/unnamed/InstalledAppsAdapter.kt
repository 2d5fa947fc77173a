/*
 * Lists installed apps, each with a daily-limit checkbox and an icon, and reports checkbox
 * changes. submitList fills both the full list allItems and the shown list items; binding reads
 * only items, and getFilter hands this adapter to an InstalledAppsFilter. Clicks on a row or on
 * its checkbox go through CompositeClickListener objects built with the adapter. Changes reach the
 * outside through onDailyLimitChanged, which calls the constructor's callback and then the
 * optional checkboxCallback. Icons come from the model's icon_url or, failing that, from a local
 * icon store looked up by package name.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings
import app.dalnono.parental.control.parent.database.roomUtils.DeviceAppIconsRoomUtils
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DeviceInfoDaoImpl
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import com.bumptech.glide.Glide
import tallaVex.DailyLimitCallback
import database.DatabaseInitializer

class InstalledAppsAdapter(val listener: DailyLimitCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Set on each holder creation, so it holds the parent's context before any row is bound; bind
     * uses it for Glide and the database.
     */
    lateinit var context: Context
    val allItems = ArrayList<InstalledAppsModel>()
    val items = ArrayList<InstalledAppsModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sitem_installed_apps, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362100
        val checkBox = ViewBindings.findChildViewById<View>(view, 2131362100) as CheckBox?
        if (checkBox != null) {
            val root = view as ConstraintLayout
            id = 2131362369
            val iconView = ViewBindings.findChildViewById<View>(view, 2131362369) as ImageView?
            if (iconView != null) {
                id = 2131363113
                val nameView = ViewBindings.findChildViewById<View>(view, 2131363113) as TextView?
                if (nameView != null) {
                    // root is passed twice, as the row's root and as its second slot, which bind
                    // uses for the row click.
                    val binding = DeviceInfoDaoImpl(root, checkBox, root, iconView, nameView, 4)
                    return InstalledAppViewHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as InstalledAppViewHolder
        val item = items[position]

        (holder.binding.fourth as TextView).text = item.app_name

        // Only 1 puts the app in the daily limit; any other value shows the box unchecked.
        val isChecked = when (item.in_daily_limit) {
            1 -> true
            else -> false
        }

        (holder.binding.first as CheckBox).isChecked = isChecked

        // Each bind attaches new listeners that capture this item, so a recycled row reports the
        // app it currently shows.
        val adapter = holder.adapter
        (holder.binding.second as ConstraintLayout).setOnClickListener(CompositeClickListener(item, holder, adapter, 0))
        (holder.binding.first as CheckBox).setOnClickListener(CompositeClickListener(holder, item, adapter))
        Log.d("updateIconUrl", "bind: ${item.icon_url}")
        if (item.icon_url != null) {
            Glide.with(adapter.context).load(item.icon_url).placeholder(R.drawable.download).into(holder.binding.third as ImageView)
        } else {
            // Without icon_url, the icon store is created and its database initialised on first
            // use, then queried by package name, using an empty name when that is null. A lookup
            // with no match passes a null URL to Glide.
            var iconUrl: String? = null
            val adapterContext = adapter.context
            if (DeviceAppIconsRoomUtils.instance == null) {
                DeviceAppIconsRoomUtils.instance = DeviceAppIconsRoomUtils()
                DatabaseInitializer.initDatabase(adapterContext)
                DeviceAppIconsRoomUtils.database = DatabaseInitializer.database
            }
            iconUrl = DeviceAppIconsRoomUtils.instance!!.findDeviceAppIcon(item.app_package_name ?: "")?.url

            Glide.with(adapter.context).load(iconUrl).placeholder(R.drawable.download).into(holder.binding.third as ImageView)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Both lists get the same contents, which clears any earlier filtering, and the whole list is
     * redrawn.
     */
    fun submitList(newItems: List<InstalledAppsModel>) {
        allItems.clear()
        allItems.addAll(newItems)

        items.clear()
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    /** A second listener of checkbox changes: checked or not, the row's position and the app. */
    var checkboxCallback: ((Boolean, Int, InstalledAppsModel?) -> Unit)? = null

    fun InstalledAppsRVCheckboxClickCallback(callback: (Boolean, Int, InstalledAppsModel?) -> Unit) {
        checkboxCallback = callback
    }

    /** Called by the row's click listeners when an app's daily-limit selection changes. */
    val onDailyLimitChanged: (InstalledAppsModel, Boolean) -> Unit = { model, checked ->
        listener(model, checked)
        checkboxCallback?.invoke(checked, items.indexOf(model), model)
    }

    /**
     * Returns a new filter object on every call.
     */
    override fun getFilter(): Filter {
        return InstalledAppsFilter(this)
    }
}
