package veldelix.adapter

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.databinding.VeldelixItemBinding

/** Holds one co-parent row of VeldeLixAdapter. */
class VeldeLixViewHolder(val binding: VeldelixItemBinding) : RecyclerView.ViewHolder(binding.root)
