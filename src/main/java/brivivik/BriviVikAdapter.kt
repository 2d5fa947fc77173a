/*
 * Binds a list of child devices into avatar-and-name rows, marking one as selected and dimming
 * rows that are locked or disabled. Each enabled row gets a dispatcher with call site 0. On a
 * click, that dispatcher writes selectedDevice, calls onItemSelected and rebinds every row, so the
 * selection lives in this adapter and is redrawn on bind. Assigning devices, isLocked or
 * disabledChildIds does not refresh the list by itself; callers must notify the adapter
 * afterwards.
 */
package brivivik

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import obleRa.ui.callbacks.ObleRaLocationHandler
import obleRa.ui.callbacks.ObleRaTask
import com.bumptech.glide.Glide
import app.dalnono.parental.control.parent.databinding.ChildItemBinding

class BriviVikAdapter(
    private val context: Context,
    val onItemSelected: ObleRaLocationHandler,
    val onItemClicked: ObleRaTask,

    ) : RecyclerView.Adapter<ChildViewHolder>() {
    private val TAG: String = "AObleRaPlaceActivityTPX"
    /**
     * Matched by child_id, not by object identity, both when binding and in indexOfSelected.
     */
    var selectedDevice: DeviceModel? = null
    var devices: ArrayList<DeviceModel?>? = null
    var isLocked: Boolean = false
    /**
     * Rows whose child_id appears here are drawn at 30% opacity with no click listener, as every
     * row is while isLocked is true.
     */
    val disabledChildIds = ArrayList<Int?>()

    override fun onBindViewHolder(viewHolder: ChildViewHolder, position: Int) {
        // A null devices list or a null entry binds nothing, so that row keeps whatever the
        // recycled view last showed.
        devices?.get(position)?.let { device ->
            val isDisabled = disabledChildIds.contains(device.child_id)
            val isSelected = selectedDevice?.child_id == device.child_id
            Log.v(
                TAG,
                "isSelected :${isSelected} child_id: ${device.child_id} name: ${device.name}"
            )
            viewHolder.apply {
                Glide.with(context).load(
                    when (device.avatarId ?: 0) {
                        2 -> R.drawable.child_avatar_2
                        3 -> R.drawable.child_avatar_3
                        4 -> R.drawable.child_avatar_4
                        5 -> R.drawable.child_avatar_5
                        6 -> R.drawable.child_avatar_6
                        7 -> R.drawable.child_avatar_7
                        8 -> R.drawable.child_avatar_8
                        9 -> R.drawable.child_avatar_9
                        10 -> R.drawable.child_avatar_10
                        else -> R.drawable.child_avatar_1

                    }
                )
                    .placeholder(R.drawable.child_avatar_6)
                    .into(binding.avatar)

                binding.nameText.text = device.name

                binding.container.apply {
                    // Both branches set the tint and the listener because recycled views carry the
                    // previous row's state; without the else branches a deselected row would stay
                    // highlighted or a re-enabled row would stay dim.
                    if (isSelected) {
                        backgroundTintList = ColorStateList.valueOf(this@BriviVikAdapter.context.getColor(R.color.cyp_Surface))
                    } else {
                        backgroundTintList = null
                    }
                    if (isLocked || isDisabled) {
                        itemView.alpha = 0.3f // Disabled state: 30%
                        setOnClickListener(null)
                    } else {
                        itemView.alpha = 1.0f // Normal state: 100%
                        setOnClickListener(
                            ClickListenerDispatcher(
                                0,
                                this@BriviVikAdapter,
                                device
                            )
                        ) // Re-attach click listener when unlocked
                    }
                }
            }

        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; the parent is passed only
     * so the layout params are resolved.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(
            ChildItemBinding.bind(
                LayoutInflater.from(container.context)
                    .inflate(R.layout.child_item, container, false)
            )
        )
    }

    override fun getItemCount() = devices?.size ?: 0

    /**
     * Returns the first position whose non-null device shares selectedDevice's child_id, or -1
     * when devices is null or nothing matches.
     */
    fun indexOfSelected(): Int {
        for ((index, device) in devices?.withIndex() ?: emptyList()) {
            if (device != null && device.child_id == selectedDevice?.child_id) {
                return index
            }
        }
        return -1
    }

}
