/*
 * Looks up the six views of a device row once, when the holder is created. DeviceListAdapter can
 * then fill them on every bind without searching the layout again. Each lookup assumes its id
 * exists in the inflated item_device_row layout.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R

class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.nameText)
    val detailText: TextView = view.findViewById(R.id.detailText)
    val batteryText: TextView = view.findViewById(R.id.batteryText)
    val selectedMarker: ImageView = view.findViewById(R.id.selectedMarker)
    val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
    val selectionBackground: View = view.findViewById(R.id.selectionBackground)
}
