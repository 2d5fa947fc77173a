package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DeviceInfoDaoImpl

/** Row holder of InstalledAppsAdapter: binding kind 4 (first the checkbox, second the row, third the icon, fourth the name). */
class InstalledAppViewHolder(val adapter: InstalledAppsAdapter, val binding: DeviceInfoDaoImpl) :
    RecyclerView.ViewHolder(binding.root as View)
