/*
 * Shows survey results as one row per option, with its name, its share of totalVotes as a whole
 * percent and a progress bar set to that percent. onCreateViewHolder checks the three child views
 * of the row layout and wraps them in a binding for OptionViewHolder. onBindViewHolder computes
 * each percent from the option's votes.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.survey.Option
import app.dalnono.parental.control.parent.databinding.SitemOptionResultsBinding

class OptionResultsAdapter(val totalVotes: Int, val options: List<Option>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sitem_option_results, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362704
        val percentView = ViewBindings.findChildViewById<View>(view, 2131362704) as TextView?
        if (percentView != null) {
            id = 2131362706
            val optionView = ViewBindings.findChildViewById<View>(view, 2131362706) as TextView?
            if (optionView != null) {
                id = 2131362758
                val progressBar = ViewBindings.findChildViewById<View>(view, 2131362758) as ProgressBar?
                if (progressBar != null) {
                    val binding = SitemOptionResultsBinding(view as ConstraintLayout, percentView, optionView, progressBar)
                    return OptionViewHolder(binding)
                }
            }
        }
        // id holds the first child found missing, so the error names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as OptionViewHolder
        val option = options[position]

        // Integer division truncates: 1 of 3 votes gives 100 / 3 = 33, so three equal options show
        // 33% each and total 99%. With no votes, every option shows 0% and no division happens.
        // The bar's max is 100, so its length matches the shown percent.
        val votePercentage = if (totalVotes > 0) ((option.votes * 100) / totalVotes) else 0
        (holder.binding.second as TextView).text = option.option
        (holder.binding.first as TextView).text = "$votePercentage%"
        (holder.binding.third as ProgressBar).max = 100
        (holder.binding.third as ProgressBar).progress = votePercentage
    }

    override fun getItemCount() = options.size
}

class OptionViewHolder(val binding: SitemOptionResultsBinding) : RecyclerView.ViewHolder(binding.root)
