package geofence.listing

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R

class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Holds one icon tile and looks up its image view once, when the holder is created.
     */
    val iconView: ImageView = view.findViewById(R.id.imageView_icon)
}
