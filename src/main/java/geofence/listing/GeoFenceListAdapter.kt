/*
 * Shows a list of geofence places, with one card per item, and turns taps on those cards into
 * string events sent through `listener`. The owner loads rows with `updateList`, which also
 * supplies the `context` the options popup needs. Each bind adds helper listeners
 * (`EditClickListener`, `OptionsClickListener`, `StatusToggleListener`) that capture the row
 * position and item. Those helpers call back into `listener` directly, or through `showPopupMenu`
 * and `PopupMenuClickListener`. The events are "EDIT", "DELL" and "ACTIVE", each sent with the row
 * position and the model.
 */
package geofence.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ListItemGeofenceBinding
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel

import geofence.places.callbacks.OptionClickHandler

import helpers.AppHelper

import androidx.viewbinding.ViewBindings

class GeoFenceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logTag = "GeoFenceListingActivityLoggerTag"
    /**
     * Holds the adapter's own copy of the rows. `updateList` refills it, and every bind indexes
     * into it by position.
     */
    private val geofences = arrayListOf<GeoFencePlacesModel>()
    /**
     * Set only by `updateList`. If `showPopupMenu` runs before that, the property is read
     * uninitialised and throws.
     */
    lateinit var context : Context
    /**
     * Each entry is matched by `tag` against a row's `icon` to pick that row's drawable.
     */
    private val icons = AppHelper.getGeofenceIcons()

    /**
     * Receives (action, position, item) for every row event. While it is null, taps are ignored,
     * although menus still open and dismiss.
     */
    var listener: OptionClickHandler? = null

    override fun getItemCount(): Int = geofences.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // later.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_geofence, parent, false)
        // Each required child is looked up in turn; the id of the first one missing is reported.
        var missingId = 2131362272
        val addressText = ViewBindings.findChildViewById<View>(view, 2131362272) as TextView?
        if (addressText != null) {
            missingId = 2131362369
            val iconImage = ViewBindings.findChildViewById<View>(view, 2131362369) as ImageView?
            if (iconImage != null) {
                missingId = 2131362370
                val optionsImage = ViewBindings.findChildViewById<View>(view, 2131362370) as ImageView?
                if (optionsImage != null) {
                    missingId = 2131362700
                    val optionsAnchor = ViewBindings.findChildViewById<View>(view, 2131362700)
                    if (optionsAnchor != null) {
                        // The inflated root is cast to CardView, so the layout's top-level view
                        // must be one.
                        val root = view as CardView
                        missingId = 2131362913
                        val statusSwitch = ViewBindings.findChildViewById<View>(view, 2131362913) as SwitchCompat?
                        if (statusSwitch != null) {
                            missingId = 2131363100
                            val radiusText = ViewBindings.findChildViewById<View>(view, 2131363100) as TextView?
                            if (radiusText != null) {
                                missingId = 2131363113
                                val nameText = ViewBindings.findChildViewById<View>(view, 2131363113) as TextView?
                                if (nameText != null) {
                                    missingId = 2131363117
                                    val visitsText = ViewBindings.findChildViewById<View>(view, 2131363117) as TextView?
                                    if (visitsText != null) {
                                        // It is reached only when all eight child lookups
                                        // succeeded.
                                        val binding = ListItemGeofenceBinding(root, addressText, iconImage, optionsImage,
                                                                         optionsAnchor, statusSwitch, radiusText,
                                                                         nameText, visitsText)
                                        return GeoFenceViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names only the first missing child, because the lookups stop there.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = geofences[position]
        val binding = (holder as GeoFenceViewHolder).binding
        // Rows are recycled, so the four optional views are made visible again before the rules
        // below can hide some of them.
        setPredefinedVisibility(binding, false)
        val predefined = data.predefined
        val radiTxt = binding.textRadius
        // A predefined place (predefined == 1) with no address, an empty address or no radius
        // hides its radius, switch, visits and address. For other places, only a null radius hides
        // the radius text.
        if (predefined != null && predefined == 1) {
            val addr = data.address
            val radi = data.radius
            if (addr == null || addr.isEmpty() || radi == null) setPredefinedVisibility(binding, true)
        } else if (data.radius == null) radiTxt.visibility = View.GONE

        binding.textName.text = data.name
        binding.textAddress.text = data.address
        // A null visit count shows as "0 visited".
        val txt = data.visits?.toString() ?: "0"
        binding.textVisits.text = "$txt visited"
        val statBtn = binding.switchStatus
        // The previous listener is removed before `isChecked` is set, so the programmatic change
        // does not fire a listener left over from an earlier row.
        statBtn.setOnCheckedChangeListener(null)
        val stat = data.status
        // A null status counts as active, so null or any non-zero value checks the switch, and
        // only 0 unchecks it.
        statBtn.isChecked = stat == null || stat != 0
        val txt_radi = data.radius.toString()
        // The radius is compared as text. For example, 1000 gives "1 KM" and 250 gives "250 M".
        radiTxt.text = if (txt_radi.equals("1000", true)) "1 KM" else "$txt_radi M"
        // Icons are matched by comparing `tag` with `icon.toString()`; if nothing matches, the
        // generic drawable is used.
        val iconsItem = icons.firstOrNull { it.tag == data.icon.toString() }
        when (iconsItem) {
            null -> { binding.imageIcon.setImageResource(R.drawable.geofence_others) }
            else -> { binding.imageIcon.setImageResource(iconsItem.drawableResIdListing) }
        }
        when (data.status) {
            // When status is 0, the address, radius and visits text are dimmed to 0.3 alpha, while
            // the row, the options button and the switch stay usable.
            0 -> {
                binding.textAddress.isClickable = false
                binding.imageOptions.isClickable = true
                holder.itemView.isClickable = true
                holder.itemView.setOnClickListener(EditClickListener(position, 0, this, data))
                statBtn.isEnabled = true
                binding.imageOptions.setOnClickListener(OptionsClickListener(this, holder, position, data, 0))
                statBtn.setOnCheckedChangeListener(StatusToggleListener(position, 0, this, data))
                binding.textAddress.alpha = 0.3F; radiTxt.alpha = 0.3F; binding.textVisits.alpha = 0.3F
            }
            else -> {
                binding.textAddress.isClickable = true
                statBtn.isEnabled = true
                statBtn.setOnCheckedChangeListener(StatusToggleListener(position, 1, this, data))
                holder.itemView.setOnClickListener(EditClickListener(position, 1, this, data))
                binding.imageOptions.setOnClickListener(OptionsClickListener(this, holder, position, data, 1))

                // The full alpha is set back explicitly, because a recycled view may still carry
                // the 0.3 alpha from an inactive row.
                binding.textVisits.alpha = 1F
                binding.imageOptions.alpha = 1F
                radiTxt.alpha = 1F
                binding.textAddress.alpha = 1F
                binding.textName.alpha = 1F
                binding.imageIcon.alpha = 1F
            }
        }
    }
    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden views also give up their space.
     */
    private fun setPredefinedVisibility(binding: ListItemGeofenceBinding, hide: Boolean) {
        val r = if (hide) View.GONE else View.VISIBLE
        binding.textRadius.visibility = r
        binding.switchStatus.visibility = r
        binding.textVisits.visibility = r
        binding.textAddress.visibility = r
    }

    /** Shows [list] in place of the current rows; [context] is the screen the options popup opens in. */
    fun updateList(list: List<GeoFencePlacesModel>, context: Context) {
        // The context is kept so that `showPopupMenu` can inflate its view later.
        this.context = context
        // The list is cleared and refilled in place, so later changes to the caller's list do not
        // show here until `updateList` is called again. `notifyDataSetChanged` then rebinds every
        // row.
        geofences.clear()
        geofences.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Opens a small edit/delete menu under `anchorView` for one row. Each menu entry is wired to a
     * `PopupMenuClickListener` that sends the event and closes the window.
     */
    fun showPopupMenu(anchorView: View, position: Int, item: GeoFencePlacesModel) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_edit_delete_menu, null)
        // The last argument makes the window focusable; the same property is set again just below.
        val popupWindow = PopupWindow(popupView,
                                      ViewGroup.LayoutParams.WRAP_CONTENT,
                                      ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.showAsDropDown(anchorView)

        val menuItemEdit = popupView.findViewById<TextView>(R.id.menuItemEdit)
        val menuItemEditIcon = popupView.findViewById<ImageView>(R.id.menuItemEditIcon)
        val menuItemDelete = popupView.findViewById<TextView>(R.id.menuItemDelete)
        val menuItemDeleteIcon = popupView.findViewById<ImageView>(R.id.menuItemDeleteIcon)

        // Codes 0 and 1 (the text and the icon) both lead to "EDIT" in `PopupMenuClickListener`.
        menuItemEdit.setOnClickListener(PopupMenuClickListener(this, position, item, popupWindow, 0))
        menuItemEditIcon.setOnClickListener(PopupMenuClickListener(this, position, item, popupWindow, 1))
        val predefined = item.predefined
        // Predefined places (predefined == 1) get no delete entries, and no delete listeners are
        // attached for them.
        if (predefined != null && predefined == 1) {
            menuItemDelete.visibility = View.GONE
            menuItemDeleteIcon.visibility = View.GONE
        } else {
            menuItemDelete.visibility = View.VISIBLE
            menuItemDeleteIcon.visibility = View.VISIBLE
            menuItemDelete.setOnClickListener(PopupMenuClickListener(this, position, item, popupWindow, 2))
            menuItemDeleteIcon.setOnClickListener(PopupMenuClickListener(this, position, item, popupWindow, 3))
        }
    }
}
