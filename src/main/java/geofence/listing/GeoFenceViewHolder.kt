package geofence.listing

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.databinding.ListItemGeofenceBinding

/** One place row of GeoFenceListAdapter. */
class GeoFenceViewHolder(val binding: ListItemGeofenceBinding) : RecyclerView.ViewHolder(binding.root)
