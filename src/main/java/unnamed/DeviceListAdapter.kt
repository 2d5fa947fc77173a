/*
 * Shows child devices as rows. Each row has a name, a device label, battery text, an avatar and a
 * border that marks the selected child. onCreateViewHolder inflates each row into a
 * DeviceViewHolder, and onBindViewHolder fills it from the device at that position. A tap on a row
 * goes to a ClickListenerDispatcher, which is given this adapter and the row's device.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import brivivik.ClickListenerDispatcher
import com.bumptech.glide.Glide
import tallaVex.MultiCaseHandler
import appcontext.AppContextProvider
import app.util.ParentUtils

/**
 * Every element of devices must be a DeviceModel, because onBindViewHolder casts each one and
 * throws otherwise. A row is selected when its child_id equals selectedChildId; a null
 * selectedChildId selects only devices whose child_id is also null.
 */
class DeviceListAdapter(
    val devices: List<*>,
    val selectedChildId: Int?,
    val onDeviceClick: MultiCaseHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Number of device rows
    override fun getItemCount(): Int = devices.size

    // Binds one device row
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceHolder = holder as DeviceViewHolder
        val device = devices[position] as DeviceModel

        deviceHolder.nameText.text = device.name ?: "Kid"
        deviceHolder.detailText.text = "${ParentUtils.getDeviceDisplayName(device)} • "

        // Removes the words Discharging and Charging from the status, so "80%Charging" shows as
        // "80%". A null status shows "0%".
        val batteryText = device.batteryStatus?.replace("Discharging", "")
            ?.replace("Charging", "") ?: "0%"
        deviceHolder.batteryText.text = batteryText

        val isSelected = device.child_id == selectedChildId

        deviceHolder.selectionBackground.setBackgroundResource(
            if (isSelected) {
                R.drawable.selected_border
            } else {
                R.drawable.unselected_border
            }
        )

        deviceHolder.selectedMarker.visibility =
            if (isSelected) View.VISIBLE
            else View.GONE

        // A new listener is set on each bind, so a recycled row reports the device it shows now,
        // not the one it showed before.
        deviceHolder.itemView.setOnClickListener(
            ClickListenerDispatcher(1, this, device)
        )

        // Avatar
        val avatarRes = when (device.avatarId ?: 0) {
            2 -> R.drawable.boss
            3 -> R.drawable.boy
            4 -> R.drawable.cowboy
            5 -> R.drawable.doctor
            6 -> R.drawable.girl
            7 -> R.drawable.ninja
            8 -> R.drawable.red
            9 -> R.drawable.witch
            10 -> R.drawable.robot
            else -> R.drawable.avatar
        }

        // Loads through the application context rather than the row's context, and shows the girl
        // drawable until the resource is loaded.
        Glide.with(AppContextProvider.getAppContext())
            .load(avatarRes)
            .placeholder(R.drawable.girl)
            .into(deviceHolder.avatarImage)
    }

    // Creates a device row holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device_row, parent, false)
        return DeviceViewHolder(view)
    }
}
