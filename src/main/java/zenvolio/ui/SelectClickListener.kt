/*
 * Toggles one row's checkbox. Mode 0 is attached to the unchecked icon and marks the row checked
 * (2). Any other mode marks it unchecked again (1). Only that row's position is then redrawn.
 */
package zenvolio.ui

import android.view.View

import app.dalnono.parental.control.parent.models.ZenvoLioListModel

class SelectClickListener(
    private val model: ZenvoLioListModel,
    private val adapter: ZenvoLioAdapter,
    private val position: Int,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                model.is_selected = 2
                adapter.notifyItemRangeChanged(position, 1, null)
            }

            else -> {
                model.is_selected = 1
                adapter.notifyItemRangeChanged(position, 1, null)
            }
        }

    }

}
