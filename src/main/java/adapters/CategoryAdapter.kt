/*
 * Lists category names in single-choice rows and checks the one equal to selected. The adapter
 * keeps no selection of its own: a tap only passes the name to onSelected, so the checked row
 * changes only when the caller builds an adapter with another selected value.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import tallaVex.MultiCaseHandler

/** The category picker's rows: each category, the selected one checked; a tap hands the category to onSelected. */
class CategoryAdapter(val categories: List<String>, val selected: String, val onSelected: MultiCaseHandler) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.text.text = category
        // Uses plain string equality: if selected matches no category, no row is checked.
        holder.text.isChecked = category == selected
        holder.itemView.setOnClickListener { onSelected(category) }
    }
}
