package brivivik

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.databinding.ChildItemBinding

/** BriviVikAdapter's row. */
class ChildViewHolder(val binding: ChildItemBinding) : RecyclerView.ViewHolder(binding.root)
