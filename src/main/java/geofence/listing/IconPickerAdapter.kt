/*
 * Shows every icon from `AppHelper.getGeofenceIcons` as a tile and draws the one whose tag equals
 * `selectedTag` with its selected drawable. `selectedTag` is read only while binding, so a new
 * selection appears only after the affected tiles are rebound. Taps are passed to
 * `ClickListenerDispatcher` with code 3, together with this adapter and the tapped icon.
 */
package geofence.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R

import brivivik.ClickListenerDispatcher

import geofence.places.callbacks.GeoFenceNewPlaceResultFunction

import helpers.AppHelper

class IconPickerAdapter(val context: Context, val listener: GeoFenceNewPlaceResultFunction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val icons = AppHelper.getGeofenceIcons()
    var selectedTag : String? = null
    var selectedIndex: Int? = null


    override fun getItemCount(): Int = icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_icon, parent, false)
        return IconViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = icons[position]
        val h = holder as IconViewHolder
        // The icon's tag is stored on the view and also used as its accessibility description.
        h.iconView.tag = item.tag
        h.iconView.contentDescription = item.tag

        // A null `selectedTag` matches no tile unless an icon's own tag is null.
        if (item.tag == selectedTag) {
            h.iconView.setImageResource(item.drawableResIdSelected)
        } else {
            h.iconView.setImageResource(item.drawableResId)
        }

        h.iconView.setOnClickListener(ClickListenerDispatcher(3, this, item))
    }
}
