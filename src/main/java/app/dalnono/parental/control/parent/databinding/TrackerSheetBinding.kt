/*
 * Holds the map sheet's views as the builder hands them in. The outer root stays private and is
 * reached through getRoot, while container is a separate inner layout.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the locator map's bottom sheet (view 2131362020 of layout 2131558441): the children strip
 * (recyclerView) beside the add-child card (firstCard), and the selected child's battery, address and
 * "since" texts.
 */
class TrackerSheetBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val firstCard: CardView,
    val secondCard: CardView,
    val recyclerView: RecyclerView,
    val firstText: AppCompatTextView,
    val secondText: AppCompatTextView,
    val thirdText: AppCompatTextView,
) : ViewBinding {
    /**
     * firstText, secondText and thirdText share one type, so which one shows the battery, address
     * or time depends only on argument order.
     */
    override fun getRoot(): View = rootView
}
