/*
 * Shows web URL entries in a RecyclerView, each row with a site name, its full URL, a favicon and
 * one control chosen by is_selected. setItems fills the shared items list, and onBindViewHolder
 * draws rows and attaches fresh click listeners. Those listeners change is_selected and ask for a
 * redraw. A popup's select mode sets every row to 1, after which the checkbox listeners toggle
 * single rows between 1 and 2. getSelectedItems then collects the rows left at 2.
 */
package zenvolio.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.ZenvoLioListModel

import com.bumptech.glide.Glide

import tallaVex.DailyLimitCallback

import app.dalnono.parental.control.parent.databinding.ItemWebBlockerBinding

import ui.popups.MenuClickListener

import java.net.URI

class ZenvoLioAdapter(val activity: ZenvoLioAddUrlActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives a model with the action "edit" or "select" from PopupClickListener. While null,
     * those taps only close the popup or change the rows.
     */
    var listener: DailyLimitCallback? = null
    /**
     * Backing list read by getItemCount and binding. PopupClickListener also changes its elements
     * directly.
     */
    val items = ArrayList<ZenvoLioListModel>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        if(holder is ZenvoLioViewHolder) {
            val context = (holder.binding.cardView as CardView).context

            // Site name is the label before the top-level domain, without a leading "www."
            var siteName: String? = null
            try {
                val host = URI(model.webUrl.toString()).host
                if (host != null) {
                    val parts = (if (host.startsWith("www.", false)) host.removePrefix("www.") else host).split(".")
                    // With a single label, such as host "localhost", the first part itself becomes
                    // the name.
                    siteName = if (parts.size >= 2) parts[parts.size - 2] else parts.firstOrNull()
                }
            } catch (e: Exception) {
            }
            (holder.binding.titleView as AppCompatTextView).text = siteName
            (holder.binding.subtitleView as AppCompatTextView).text = model.webUrl.toString()
            val checkedView = holder.binding.checkedView as AppCompatImageView
            val uncheckedView = holder.binding.uncheckedView as AppCompatImageView
            val menuView = holder.binding.menuView as AppCompatImageView
            // 0 shows only the menu icon, 1 only the unchecked box and 2 only the checked box. Any
            // other value leaves the recycled views as they were.
            when(model.is_selected) {
                0 -> {
                    menuView.visibility = View.VISIBLE
                    uncheckedView.visibility = View.GONE
                    checkedView.visibility = View.GONE
                }
                1 -> {
                    menuView.visibility = View.GONE
                    uncheckedView.visibility = View.VISIBLE
                    checkedView.visibility = View.GONE
                }
                2 -> {
                    menuView.visibility = View.GONE
                    uncheckedView.visibility = View.GONE
                    checkedView.visibility = View.VISIBLE
                }
            }
            // Loads the favicon from a URL built from webUrl, showing the placeholder resource
            // until it arrives.
            Glide.with(context)
                .load("https://www.google.com/s2/favicons?sz=64&domain_url="+model.webUrl.toString())
                .placeholder(2131230982)
                .into(holder.binding.iconView as AppCompatImageView)

            // Listeners are replaced on every bind, so a recycled view always acts on its current
            // model. SelectClickListener keeps the position passed at this bind.
            menuView.setOnClickListener(MenuClickListener(this, model, context, holder))
            uncheckedView.setOnClickListener(SelectClickListener(model, this, position,0))
            checkedView.setOnClickListener(SelectClickListener(model, this, position,1))

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LayoutInflater.from(activity).inflate(2131558650, parent, false)
        val view = LayoutInflater.from(activity).inflate(2131558650, parent, false)
        // Look up each required child view; the id of the first missing one is reported
        var id = 2131362450
        val iconView = ViewBindings.findChildViewById<View>(view, 2131362450) as AppCompatImageView?
        if (iconView != null) {
            id = 2131362458
            val menuView = ViewBindings.findChildViewById<View>(view, 2131362458) as AppCompatImageView?
            if (menuView != null) {
                id = 2131362460
                val checkedView = ViewBindings.findChildViewById<View>(view, 2131362460) as AppCompatImageView?
                if (checkedView != null) {
                    id = 2131362464
                    val uncheckedView = ViewBindings.findChildViewById<View>(view, 2131362464) as AppCompatImageView?
                    if (uncheckedView != null) {
                        // The root must be a CardView; it serves both as the binding root and as
                        // its card view.
                        val cardView = view as CardView
                        id = 2131362969
                        // The LinearLayout is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<View>(view, 2131362969) as LinearLayout? != null) {
                            id = 2131363095
                            val titleView = ViewBindings.findChildViewById<View>(view, 2131363095) as AppCompatTextView?
                            if (titleView != null) {
                                id = 2131363110
                                val subtitleView = ViewBindings.findChildViewById<View>(view, 2131363110) as AppCompatTextView?
                                if (subtitleView != null) {
                                    val binding = ItemWebBlockerBinding(cardView, iconView, menuView, checkedView, uncheckedView, cardView, titleView, subtitleView)
                                    return ZenvoLioViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed. It names the missing view's resource instead of
        // returning a holder.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun getSelectedItems(): ArrayList<ZenvoLioListModel> {
        val selectedItems = ArrayList<ZenvoLioListModel>()
        // Builds a new list in display order each call; it is empty when no row is at 2.
        items.forEach { if (it.is_selected == 2) selectedItems.add(it) }
        return selectedItems
    }

    /**
     * Copies the given elements into items and redraws everything; later changes to the passed
     * list itself do not reach the adapter.
     */
    fun setItems(value: ArrayList<ZenvoLioListModel>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    /** Redraws every row, e.g. after the list was switched on or off. */
    fun refresh() {
        notifyDataSetChanged()
    }
}

/** A URL row and its binding. */
class ZenvoLioViewHolder(val binding: ItemWebBlockerBinding) : RecyclerView.ViewHolder(binding.root)
