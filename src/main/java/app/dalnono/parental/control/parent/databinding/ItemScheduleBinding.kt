/*
 * Binds a schedule row by finding all its views under the given root while the binding is
 * constructed. Each bind call does every lookup once, and the fields never change afterwards. bind
 * is only a named entry point to the constructor.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/**
 * View binding of the schedule row layout (id 2131558641, item_schedule): icon, name, time range, the day
 * chips (one card per weekday, or one card for every day, weekdays, weekends or a custom set), the on/off
 * switch and the options icon.
 */
class ItemScheduleBinding(root: View) : ViewBinding {
    /**
     * Kept private and reached only through getRoot.
     */
    private val rootView: View = root
    val background: View = root.findViewById(R.id.background)
    val icon: ImageView = root.findViewById(R.id.icon)
    val name: TextView = root.findViewById(R.id.name)
    val time: TextView = root.findViewById(R.id.time)
    /**
     * The seven weekday cards are typed as CardView, while the grouped cards below are bound as
     * plain Views.
     */
    val cardMonday: CardView = root.findViewById(R.id.cardMonday)
    val cardTuesday: CardView = root.findViewById(R.id.cardTuesday)
    val cardWednesday: CardView = root.findViewById(R.id.cardWednesday)
    val cardThursday: CardView = root.findViewById(R.id.cardThursday)
    val cardFriday: CardView = root.findViewById(R.id.cardFriday)
    val cardSaturday: CardView = root.findViewById(R.id.cardSaturday)
    val cardSunday: CardView = root.findViewById(R.id.cardSunday)
    /**
     * cardCustom and cardWeekends have no matching text field here; only the everyday and weekdays
     * cards do.
     */
    val cardCustom: View = root.findViewById(R.id.cardCustom)
    val cardWeekends: View = root.findViewById(R.id.cardWeekends)
    val cardWeekdays: View = root.findViewById(R.id.cardWeekdays)
    val cardEveryday: View = root.findViewById(R.id.cardEveryday)
    /**
     * One text per weekday card, in the same Monday-to-Sunday order as the cards.
     */
    val txtMonday: TextView = root.findViewById(R.id.txtMonday)
    val txtTuesday: TextView = root.findViewById(R.id.txtTuesday)
    val txtWednesday: TextView = root.findViewById(R.id.txtWednesday)
    val txtThursday: TextView = root.findViewById(R.id.txtThursday)
    val txtFriday: TextView = root.findViewById(R.id.txtFriday)
    val txtSaturday: TextView = root.findViewById(R.id.txtSaturday)
    val txtSunday: TextView = root.findViewById(R.id.txtSunday)
    val txtEveryday: TextView = root.findViewById(R.id.txtEveryday)
    val txtWeekdays: TextView = root.findViewById(R.id.txtWeekdays)
    val switchSchedule: SwitchCompat = root.findViewById(R.id.switchSchedule)
    val imgOptions: ImageView = root.findViewById(R.id.imgOptions)

    override fun getRoot() = rootView

    companion object {
        /**
         * Builds a new binding each time and repeats all lookups, so a holder that keeps the
         * result avoids redoing them.
         */
        fun bind(view: View) = ItemScheduleBinding(view)
    }
}
