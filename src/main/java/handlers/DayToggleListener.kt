package handlers

import android.view.View
import android.widget.TextView

/**
 * A weekday tile of the schedule editor: each tap flips [states] at [index] and restyles the tile the way
 * the editor draws it (checked: bullseye_tab and [selectedColor]; unchecked: bullseye_tab_selected and
 * [unselectedColor]).
 */
class DayToggleListener(
    private val states: BooleanArray,
    private val index: Int,
    private val tile: View,
    private val texts: List<TextView>,
    private val selectedColor: Int,
    private val unselectedColor: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        states[index] = !states[index]
        tile.setBackgroundResource(
            if (states[index]) app.dalnono.parental.control.parent.R.drawable.bullseye_tab
            else app.dalnono.parental.control.parent.R.drawable.bullseye_tab_selected
        )
        texts[index].setTextColor(if (states[index]) selectedColor else unselectedColor)
    }
}
