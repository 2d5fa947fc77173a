/*
 * Shows co-parent types as check boxes that act as a single choice. The adapter keeps the choice
 * in selectedId and redraws every row on each tap.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel

/**
 * The rows of the co-parent type picker: one check box per type, [selectedId] checked. A tap
 * checks that row alone and hands its type to [onTypeSelected].
 */
class VeldeLixTypesAdapter(
    val types: List<VeldeLixTypesModel>,
    var selectedId: Int?,
    val onTypeSelected: (Any?) -> Any?
) : RecyclerView.Adapter<VeldeLixTypesAdapter.TypeViewHolder>() {

    class TypeViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TypeViewHolder(CheckBox(parent.context))

    override fun getItemCount() = types.size

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val type = types[position]
        holder.checkBox.text = type.name
        // A null selectedId leaves every row unchecked.
        holder.checkBox.isChecked = type.id == selectedId
        holder.checkBox.setOnClickListener {
            // Stores the choice and redraws all rows before calling back, so the previously
            // checked box is cleared; the callback's return value is ignored.
            selectedId = type.id
            notifyDataSetChanged()
            onTypeSelected(type)
        }
    }
}
