/*
 * Inflates the shared alert card layout and binds its thirteen child views by numeric resource id.
 * Every view goes through the local find helper. A layout lacking one of them therefore fails at
 * inflation with a NullPointerException that names the id, instead of leaving a null field behind.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * View binding of the alert card layout 2131558451 that the schedule, app-blocked and new-app alerts share:
 * two buttons (headerIcon, contentGroup), four images and seven texts.
 */
class ActivityGenericAlertBinding(
    val rootLayout: ConstraintLayout,
    val headerIcon: ConstraintLayout,
    val contentGroup: ConstraintLayout,
    val badgeIcon: AppCompatImageView,
    val iconView: AppCompatImageView,
    val footerPanel: AppCompatImageView,
    val topDivider: AppCompatImageView,
    val primaryLabel: AppCompatTextView,
    val secondaryLabel: AppCompatTextView,
    val tertiaryLabel: AppCompatTextView,
    val summaryText: AppCompatTextView,
    val bottomDivider: AppCompatTextView,
    val progressPanel: AppCompatTextView,
    val statusText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGenericAlertBinding {
            // Inflated detached, with no parent. The caller attaches getRoot.
            val root = inflater.inflate(2131558451, null, false)
            // T is inferred from the constructor parameter each call feeds, so find returns the
            // view already typed. ViewBindings.findChildViewById searches only below root, not
            // root itself.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Ids are matched to fields only by position. Reordering the ids or the parameters
            // rebinds views silently, unless the types clash, in which case the generic cast
            // throws ClassCastException here.
            return ActivityGenericAlertBinding(
                root as ConstraintLayout, find(2131361980), find(2131362120), find(2131362450), find(2131362451),
                find(2131362453), find(2131362457), find(2131363075), find(2131363078), find(2131363095),
                find(2131363102), find(2131363105), find(2131363108), find(2131363110),
            )
        }
    }
}
