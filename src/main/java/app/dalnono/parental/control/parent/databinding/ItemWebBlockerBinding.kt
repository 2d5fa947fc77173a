/*
 * Stores the URL row's views as they are passed in. Nothing is looked up here, so the builder
 * decides which view fills each slot.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** View binding of the web blocker's URL row (layout id 2131558650), bound by ZenvoLioAdapter. */
class ItemWebBlockerBinding(
    val root: CardView,
    val iconView: AppCompatImageView,
    val menuView: AppCompatImageView,
    val checkedView: AppCompatImageView,
    val uncheckedView: AppCompatImageView,
    val cardView: CardView,
    val titleView: AppCompatTextView,
    val subtitleView: AppCompatTextView,
) : ViewBinding {
    /**
     * root and cardView are both CardViews; getRoot returns root, not cardView.
     */
    override fun getRoot(): View = root
}
