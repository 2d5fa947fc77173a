/*
 * Shows IconTextItem rows, each with a title, subtitle and icon, in a RecyclerView.
 * onCreateViewHolder inflates the row layout, checks each required child view in turn and wraps
 * them in a binding held by IconTextViewHolder. onBindViewHolder then fills those views from items
 * by position. The tablet flag is shared adapter state: it is written when holders are created and
 * read at bind time to pick between the two icon resources for every row.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.SitemIconTextBinding
import listItems.IconTextItem

class IconTextAdapter(val items: List<IconTextItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder from the current configuration and read in onBindViewHolder to
     * choose tabletIconRes over iconRes.
     */
    var isTablet: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Recomputed for every new holder, so all rows follow the configuration seen at the latest
        // creation.
        isTablet = parent.context.resources.configuration.smallestScreenWidthDp >= 600 // 600dp threshold
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sitem_icon_text, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362197
        val subtitleView = ViewBindings.findChildViewById<View>(view, 2131362197) as TextView?
        if (subtitleView != null) {
            id = 2131362397
            val iconView = ViewBindings.findChildViewById<View>(view, 2131362397) as ImageView?
            if (iconView != null) {
                id = 2131362988
                val titleView = ViewBindings.findChildViewById<View>(view, 2131362988) as TextView?
                if (titleView != null) {
                    id = 2131362992
                    // This child only has to exist; it is not passed into the binding.
                    if ((ViewBindings.findChildViewById<View>(view, 2131362992) as LinearLayout?) != null) {
                        val binding = SitemIconTextBinding(view as ConstraintLayout, subtitleView, iconView, titleView)
                        return IconTextViewHolder(binding)
                    }
                }
            }
        }
        // id holds the first child found missing, so the error names that view, and no partial row
        // is ever returned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as IconTextViewHolder
        // position indexes the constructor's list directly, and getItemCount reports that same
        // list's size.
        val item = items[position]

        (holder.binding.third as TextView).text = item.title
        (holder.binding.first as TextView).text = item.subtitle
        (holder.binding.second as ImageView).setImageResource(if(isTablet) item.tabletIconRes else item.iconRes)
        (holder.binding.second as ImageView).visibility = View.VISIBLE
    }

    override fun getItemCount() = items.size
}

class IconTextViewHolder(val binding: SitemIconTextBinding) : RecyclerView.ViewHolder(binding.root)
